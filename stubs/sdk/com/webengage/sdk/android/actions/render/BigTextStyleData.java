// Stand-in for the WebEngage SDK's big-text push details (not served), for local runs and tests.
package com.webengage.sdk.android.actions.render;

import org.json.JSONObject;

public class BigTextStyleData {
    private final String bigContentTitle;
    private final String bigText;
    private final String summary;

    BigTextStyleData(JSONObject d) {
        bigContentTitle = d.optString("bigContentTitle", null);
        bigText = d.optString("message", null);
        summary = d.optString("summary", null);
    }

    public String getBigContentTitle() {
        return bigContentTitle;
    }

    public String getBigText() {
        return bigText;
    }

    public String getSummary() {
        return summary;
    }
}
