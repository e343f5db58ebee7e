// Stand-in for the WebEngage SDK's call to action (not served), for local runs and tests: its id,
// button text and action link.
package com.webengage.sdk.android.actions.render;

import org.json.JSONObject;

public class CallToAction {
    private final String id;
    private final String text;
    private final String action;
    private final boolean prime;

    CallToAction(JSONObject json, boolean prime) {
        if (json == null) {
            json = new JSONObject();
        }
        id = json.optString("id", null);
        text = json.optString("actionText", null);
        action = json.optString("actionLink", null);
        this.prime = prime;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getAction() {
        return action;
    }

    public boolean isPrimeAction() {
        return prime;
    }
}
