// Stand-in for the WebEngage SDK's R class (not served), for local runs and tests: the ids that
// the app names through it, with the app's values (as a library's R has in an app build).
package com.webengage.sdk.android;

public final class R {
    public static final class id {
        public static final int content = com.tellabex.android.R.id.content;
        public static final int left = com.tellabex.android.R.id.left;
        public static final int right = com.tellabex.android.R.id.right;
    }
}
