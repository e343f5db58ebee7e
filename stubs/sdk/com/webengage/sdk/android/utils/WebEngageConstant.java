// Stand-in for the WebEngage SDK's constants (not served), for local runs and tests: the push
// styles.
package com.webengage.sdk.android.utils;

public class WebEngageConstant {
    public enum STYLE {
        BIG_TEXT, BIG_PICTURE, CAROUSEL_V1, RATING_V1
    }
}
