/*
 * Shows a network-error screen with a retry button and remembers which activity class to return
 * to. onCreate reads a class name from the launching intent's "class" extra, or else from
 * "classChat", which also sets chatMode, and resolves it with Class.forName; onNewIntent re-reads
 * only "class". A retry tap while the network helper reports a connection schedules a
 * ProductPriceOverlayBinding for 500 ms later and sets the retry flag in TempDataManager. The
 * first back press shows an exit toast and the second finishes the whole task affinity.
 */
package com.tellabex.android.activities.networkerror;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.tellabex.android.R;
import com.tellabex.android.helper.BlueStoneContext;
import com.tellabex.android.helper.TempDataManager;

import base.BaseActivity;
import ui.ProductPriceOverlayBinding;

import views.ViewFinder;

public class ConnectionErrorActivity extends BaseActivity implements View.OnClickListener {

    public Button retryButton;

    public TextView messageView;

    public Class targetClass;

    public String targetClassName;

    public boolean chatMode = false;

    /**
     * Counts back presses; nothing shown resets it, so once the toast has appeared every later
     * back press closes the app's task.
     */
    public int backPressCount = 0;


    @Override
    public final void onBackPressed() {
        // Press one (count 0) raises the count to 1 and warns; press two calls finishAffinity,
        // which closes this activity and those below it with the same affinity.
        if (backPressCount < 1) {
            backPressCount++;
            Toast.makeText(this, getString(R.string.exit_msg), Toast.LENGTH_SHORT).show();
        } else {
            finishAffinity();
        }
    }

    @Override
    public void onClick(View v) {
        // Offline taps do nothing at all, with no message, because both conditions must hold.
        if (v.getId() == R.id.retry_btn && BlueStoneContext.NetworkUtils.getInstance(this).isConnected()) {
            // onClick runs on the UI thread, so this Handler posts to the main looper; the retry
            // flag on the next line is set at once, 500 ms before the posted object runs.
            new Handler().postDelayed(new ProductPriceOverlayBinding(11, this), 500);
            TempDataManager.getTempDataManager().setIsRetry(true);

        }

    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.error_screen);
        retryButton = (Button) findViewById(R.id.retry_btn);
        messageView = (TextView) findViewById(R.id.error_message_text);
        TextView errorTitleView = (TextView) findViewById(R.id.error_title);

        messageView.setTypeface(ViewFinder.getTypeface(this, "Roboto-Regular"));
        retryButton.setTypeface(ViewFinder.getTypeface(this, "Roboto-Regular"));
        retryButton.setOnClickListener(this);
        try {
            if (getIntent().hasExtra("class")) {
                String className = getIntent().getExtras().getString("class");
                // targetClassName is assigned only after forName succeeds, so a name that cannot
                // be resolved leaves both fields as they were (null on a fresh create).
                targetClass = Class.forName(className);
                targetClassName = className;
            } else if (getIntent().hasExtra("classChat")) {
                chatMode = true;
                String className = getIntent().getExtras().getString("classChat");
                targetClass = Class.forName(className);
                targetClassName = className;
            }
        } catch (Exception e) {
        }

    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        try {
            // Only "class" is checked and chatMode is never reset here, so a chat flag from an
            // earlier intent stays in force.
            if (intent.hasExtra("class")) {
                String className = intent.getExtras().getString("class");
                targetClass = Class.forName(className);
                targetClassName = className;
            }
        } catch (Exception e) {
        }
    }
}
