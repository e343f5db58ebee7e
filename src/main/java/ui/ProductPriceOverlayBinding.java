package ui;

import android.content.Intent;

import com.tellabex.android.activities.networkerror.ConnectionErrorActivity;

/**
 * Runnable posted by a screen, the kind telling what it does. Kind 11: the connection error
 * screen's retry, which opens the screen that sent the user there again and closes the error screen.
 */
public final class ProductPriceOverlayBinding implements Runnable {
    public final int kind;
    public final Object target;

    public ProductPriceOverlayBinding(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 11) {
            ConnectionErrorActivity activity = (ConnectionErrorActivity) target;
            if (activity.targetClass != null) {
                Intent intent = new Intent(activity, activity.targetClass);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent);
            }
            activity.finish();
        }
    }
}
