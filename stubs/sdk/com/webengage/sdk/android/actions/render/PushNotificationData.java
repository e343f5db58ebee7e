// Stand-in for the WebEngage SDK's push data (not served), for local runs and tests. It is read
// from the JSON that a push carries under "message_data":
//   {"identifier": variation id, "title", "message", "style": BIG_TEXT | BIG_PICTURE | CAROUSEL_V1 |
//    RATING_V1, "backgroundColor": "#rrggbb", "cta": {"id", "actionText", "actionLink"} (the prime
//    call to action), "actions": [call to actions shown as buttons], "custom": {key: value},
//    "expandableDetails": {"bigContentTitle", "message" (big text), "summary", "image",
//    "mode": landscape | portrait, "items": [{"id", "actionText", "actionLink", "image"}],
//    "contentTitle", "contentMessage", "contentBackgroundColor"}}
package com.webengage.sdk.android.actions.render;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import com.webengage.sdk.android.utils.WebEngageConstant;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PushNotificationData {
    private final String variationId;
    private final String title;
    private final String contentText;
    private final WebEngageConstant.STYLE style;
    private final int backgroundColor;
    private final CallToAction primeCallToAction;
    private final List<CallToAction> actions = new ArrayList<>();
    private final List<CallToAction> callToActions = new ArrayList<>();
    private final Bundle customData = new Bundle();
    private final BigTextStyleData bigTextStyleData;
    private final BigPictureStyleData bigPictureStyleData;
    private final CarouselV1Data carouselV1Data;
    private final RatingV1 ratingV1;

    public PushNotificationData(JSONObject json, Context context) throws JSONException {
        variationId = json.getString("identifier");
        title = json.optString("title", null);
        contentText = json.optString("message", null);
        style = WebEngageConstant.STYLE.valueOf(json.optString("style", "BIG_TEXT"));
        backgroundColor = color(json.optString("backgroundColor", null), Color.WHITE);
        primeCallToAction = new CallToAction(json.optJSONObject("cta"), true);
        callToActions.add(primeCallToAction);
        JSONArray a = json.optJSONArray("actions");
        for (int i = 0; a != null && i < a.length(); i++) {
            CallToAction cta = new CallToAction(a.getJSONObject(i), false);
            actions.add(cta);
            callToActions.add(cta);
        }
        JSONObject custom = json.optJSONObject("custom");
        if (custom != null) {
            for (Iterator<String> keys = custom.keys(); keys.hasNext(); ) {
                String k = keys.next();
                customData.putString(k, custom.optString(k));
            }
        }
        JSONObject d = json.optJSONObject("expandableDetails");
        if (d == null) {
            d = new JSONObject();
        }
        bigTextStyleData = new BigTextStyleData(d);
        bigPictureStyleData = new BigPictureStyleData(d);
        carouselV1Data = new CarouselV1Data(d);
        ratingV1 = new RatingV1(d);
    }

    static int color(String value, int fallback) {
        if (value == null) {
            return fallback;
        }
        try {
            return Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    public String getVariationId() {
        return variationId;
    }

    public String getTitle() {
        return title;
    }

    public String getContentText() {
        return contentText;
    }

    public WebEngageConstant.STYLE getStyle() {
        return style;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public CallToAction getPrimeCallToAction() {
        return primeCallToAction;
    }

    /** The call to actions shown as buttons. */
    public List<CallToAction> getActions() {
        return actions;
    }

    /** Every call to action: the prime one first, then the buttons. */
    public List<CallToAction> getCallToActions() {
        return callToActions;
    }

    public Bundle getCustomData() {
        return customData;
    }

    public BigTextStyleData getBigTextStyleData() {
        return bigTextStyleData;
    }

    public BigPictureStyleData getBigPictureStyleData() {
        return bigPictureStyleData;
    }

    public CarouselV1Data getCarouselV1Data() {
        return carouselV1Data;
    }

    public RatingV1 getRatingV1() {
        return ratingV1;
    }

    @Override
    public String toString() {
        return "PushNotificationData{" + variationId + ", " + style + ", " + title + "}";
    }
}
