package ui;

import android.content.Intent;

import com.tellabex.android.activities.networkerror.ConnectionErrorActivity;

/**
 * Kind-tagged task posted by a screen (not a view binding). Kind 11: the connection error screen's
 * retry, which opens again the screen that sent the user there (the one its intent named) and
 * closes the error screen.
 */
public class ProductPriceOverlayBinding implements Runnable {
    public final int kind;
    public final Object owner;

    public ProductPriceOverlayBinding(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        if (kind == 11) {
            ConnectionErrorActivity activity = (ConnectionErrorActivity) owner;
            if (activity.targetClass != null) {
                Intent intent = new Intent(activity, activity.targetClass);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent);
            }
            activity.finish();
        }
    }
}
