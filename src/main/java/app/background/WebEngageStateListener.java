package app.background;

import android.content.Context;

import com.tellabex.android.helper.SharedPreferenceHandler;
import com.webengage.sdk.android.callbacks.StateChangeCallbacks;

/**
 * Keeps WebEngage's anonymous id as the app's we_luid, which the request headers and web-engage
 * events send.
 */
public class WebEngageStateListener implements StateChangeCallbacks {
    private final Context context;

    public WebEngageStateListener(Context context) {
        this.context = context;
    }

    @Override
    public void onAnonymousIdChanged(Context context, String anonymousUserID) {
        new SharedPreferenceHandler(this.context).setWE_LUID(anonymousUserID);
    }
}
