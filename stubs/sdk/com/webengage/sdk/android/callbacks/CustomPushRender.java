// Stand-in for the WebEngage SDK's custom push render callback (not served), for local runs and
// tests: returns true when it drew the push.
package com.webengage.sdk.android.callbacks;

import android.content.Context;

import com.webengage.sdk.android.actions.render.PushNotificationData;

public interface CustomPushRender {
    boolean onRender(Context context, PushNotificationData data);
}
