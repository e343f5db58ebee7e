// Stand-in for the Freshchat SDK's R class (not served), for local runs and tests: the id that the
// app names through it (Material's snackbar text), with the app's value.
package com.freshchat.consumer.sdk;

public final class R {
    public static final class id {
        public static final int snackbar_text = com.tellabex.android.R.id.snackbar_text;
    }
}
