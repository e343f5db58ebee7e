package common;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Click listener whose kind tells what the click does: 2 closes the full-screen image screen,
 * 3 leaves the intro screen for the home screen.
 */
public final class ClickPositionListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickPositionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        Activity activity = (Activity) target;
        if (kind == 3) {
            activity.startActivity(new Intent().setClassName(activity, "com.tellabex.android.activities.main.HomeActivity"));
        }
        activity.finish();
    }
}
