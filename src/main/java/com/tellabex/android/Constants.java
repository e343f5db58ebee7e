/*
 * Shared label text pair; @Keep keeps the class through code shrinking.
 */
package com.tellabex.android;

import androidx.annotation.Keep;

@Keep
public class Constants {
    public static final CharSequence KNOW_MORE = "Know more";
    public static final CharSequence KNOW_LESS = "Know less";
}
