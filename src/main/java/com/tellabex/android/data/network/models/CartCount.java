/*
 * Gson model for a cart count reply, which also carries a React Native availability flag.
 */
package com.tellabex.android.data.network.models;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

@Keep
public class CartCount {

    /**
     * Kept as a string; a missing key leaves it null.
     */
    @SerializedName("count")
    private String mCount;

    /**
     * Key is upper case; a missing key leaves false.
     */
    @SerializedName("IS_REACT_NATIVE_AVAILABLE")
    private boolean isReactNativeAvailable;

    public String getCount () {
        return mCount;
    }

    public boolean isReactNativeAvailable() {
        return isReactNativeAvailable;
    }

    public void setCount (String count) {
        mCount = count;
    }

    public void setReactNativeAvailable(boolean reactNativeAvailable) {
        isReactNativeAvailable = reactNativeAvailable;
    }
}
