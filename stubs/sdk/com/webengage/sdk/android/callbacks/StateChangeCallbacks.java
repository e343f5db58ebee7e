// Stand-in for the WebEngage SDK's state-change callback (not served), for local runs and tests:
// told the device's anonymous id when the SDK starts and each time it changes (after a logout).
package com.webengage.sdk.android.callbacks;

import android.content.Context;

public interface StateChangeCallbacks {
    void onAnonymousIdChanged(Context context, String anonymousUserID);
}
