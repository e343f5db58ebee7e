// Stand-in for the WebEngage SDK's carousel push details (not served), for local runs and tests:
// the mode (landscape or portrait) and the items.
package com.webengage.sdk.android.actions.render;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class CarouselV1Data {
    private final String bigContentTitle;
    private final String summary;
    private final String mode;
    private final List<CarouselV1CallToAction> callToActions = new ArrayList<>();

    CarouselV1Data(JSONObject d) {
        bigContentTitle = d.optString("bigContentTitle", null);
        summary = d.optString("summary", null);
        mode = d.optString("mode", "portrait");
        JSONArray items = d.optJSONArray("items");
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            if (item != null) {
                callToActions.add(new CarouselV1CallToAction(item));
            }
        }
    }

    public String getBigContentTitle() {
        return bigContentTitle;
    }

    public String getSummary() {
        return summary;
    }

    public String getMode() {
        return mode;
    }

    public List<CarouselV1CallToAction> getCallToActions() {
        return callToActions;
    }
}
