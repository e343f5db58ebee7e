// Stand-in for the WebEngage SDK's carousel item (not served), for local runs and tests: a call to
// action with an image.
package com.webengage.sdk.android.actions.render;

import org.json.JSONObject;

public class CarouselV1CallToAction extends CallToAction {
    private final String imageURL;

    CarouselV1CallToAction(JSONObject json) {
        super(json, false);
        imageURL = json.optString("image", null);
    }

    public String getImageURL() {
        return imageURL;
    }
}
