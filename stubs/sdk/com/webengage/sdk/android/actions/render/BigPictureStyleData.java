// Stand-in for the WebEngage SDK's big-picture push details (not served), for local runs and tests.
package com.webengage.sdk.android.actions.render;

import org.json.JSONObject;

public class BigPictureStyleData {
    private final String bigContentTitle;
    private final String bigPictureUrl;
    private final String summary;

    BigPictureStyleData(JSONObject d) {
        bigContentTitle = d.optString("bigContentTitle", null);
        bigPictureUrl = d.optString("image", null);
        summary = d.optString("summary", null);
    }

    public String getBigContentTitle() {
        return bigContentTitle;
    }

    public String getBigPictureUrl() {
        return bigPictureUrl;
    }

    public String getSummary() {
        return summary;
    }
}
