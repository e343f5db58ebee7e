// Stand-in for the WebEngage SDK's rating push details (not served), for local runs and tests.
package com.webengage.sdk.android.actions.render;

import android.graphics.Color;

import org.json.JSONObject;

public class RatingV1 {
    private final String bigContentTitle;
    private final String summary;
    private final String imageUrl;
    private final String contentTitle;
    private final String contentMessage;
    private final int contentBackgroundColor;

    RatingV1(JSONObject d) {
        bigContentTitle = d.optString("bigContentTitle", null);
        summary = d.optString("summary", null);
        imageUrl = d.optString("image", null);
        contentTitle = d.optString("contentTitle", null);
        contentMessage = d.optString("contentMessage", null);
        contentBackgroundColor = PushNotificationData.color(d.optString("contentBackgroundColor", null), Color.WHITE);
    }

    public String getBigContentTitle() {
        return bigContentTitle;
    }

    public String getSummary() {
        return summary;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getContentMessage() {
        return contentMessage;
    }

    public int getContentBackgroundColor() {
        return contentBackgroundColor;
    }
}
