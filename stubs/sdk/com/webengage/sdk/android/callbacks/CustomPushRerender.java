// Stand-in for the WebEngage SDK's custom push re-render callback (not served), for local runs and
// tests: called with the extras of a carousel-browse or re-render tap; returns true when it drew
// the push again.
package com.webengage.sdk.android.callbacks;

import android.content.Context;
import android.os.Bundle;

import com.webengage.sdk.android.actions.render.PushNotificationData;

public interface CustomPushRerender {
    boolean onRerender(Context context, PushNotificationData data, Bundle extras);
}
