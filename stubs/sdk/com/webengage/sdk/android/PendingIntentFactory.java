// Stand-in for the WebEngage SDK's PendingIntentFactory (not served), for local runs and tests.
// A click opens the call to action's link in the app (or the app itself); delete, carousel-browse,
// re-render and rating-submit intents come back to the stand-in WebEngage, which hands browse and
// re-render taps to the app's re-render callback.
package com.webengage.sdk.android;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.webengage.sdk.android.actions.render.CallToAction;
import com.webengage.sdk.android.actions.render.PushNotificationData;

import java.util.Objects;

public class PendingIntentFactory {
    static final String ACTION = "com.webengage.sdk.android.PUSH_ACTION";
    static final String EXTRA_KIND = "we_kind";
    static final String EXTRA_VARIATION = "we_variation_id";
    static final String EXTRA_EXTRAS = "we_extras";
    static final String EXTRA_RATING = "we_rating";
    static final String KIND_DELETE = "delete";
    static final String KIND_BROWSE = "browse";
    static final String KIND_RERENDER = "rerender";
    static final String KIND_RATING = "rating";

    private static final int FLAGS = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;

    public static PendingIntent constructPushClickPendingIntent(Context context, PushNotificationData data,
                                                                CallToAction callToAction, boolean autoCancel) {
        Intent intent = null;
        String link = callToAction != null ? callToAction.getAction() : null;
        if (link != null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(context.getPackageName());
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                intent = null;
            }
        }
        if (intent == null) {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        }
        if (intent == null) {
            intent = new Intent().setPackage(context.getPackageName());
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_VARIATION, data.getVariationId());
        String id = callToAction != null ? callToAction.getId() : null;
        return PendingIntent.getActivity(context, code(data, "click", id), intent, FLAGS);
    }

    public static PendingIntent constructPushDeletePendingIntent(Context context, PushNotificationData data) {
        return broadcast(context, data, KIND_DELETE, null, new Bundle());
    }

    /** The extras given, plus the index shown now ("current") and the direction ("navigation"). */
    public static PendingIntent constructCarouselBrowsePendingIntent(Context context, PushNotificationData data,
                                                                     int currentIndex, String navigation,
                                                                     String ctaId, Bundle extras) {
        Bundle b = new Bundle(extras);
        b.putInt("current", currentIndex);
        b.putString("navigation", navigation);
        return broadcast(context, data, KIND_BROWSE, ctaId, b);
    }

    public static PendingIntent constructRerenderPendingIntent(Context context, PushNotificationData data,
                                                               String ctaId, Bundle extras) {
        return broadcast(context, data, KIND_RERENDER, ctaId, new Bundle(extras));
    }

    public static PendingIntent constructPushRatingSubmitPendingIntent(Context context, PushNotificationData data,
                                                                       int rating) {
        Intent intent = intent(context, data, KIND_RATING, new Bundle()).putExtra(EXTRA_RATING, rating);
        return PendingIntent.getBroadcast(context, code(data, KIND_RATING, null), intent, FLAGS);
    }

    private static PendingIntent broadcast(Context context, PushNotificationData data, String kind, String ctaId,
                                           Bundle extras) {
        return PendingIntent.getBroadcast(context, code(data, kind, ctaId), intent(context, data, kind, extras), FLAGS);
    }

    private static Intent intent(Context context, PushNotificationData data, String kind, Bundle extras) {
        return new Intent(ACTION).setPackage(context.getPackageName())
                .putExtra(EXTRA_KIND, kind)
                .putExtra(EXTRA_VARIATION, data.getVariationId())
                .putExtra(EXTRA_EXTRAS, extras);
    }

    private static int code(PushNotificationData data, String kind, String ctaId) {
        return Objects.hash(data.getVariationId(), kind, ctaId);
    }
}
