/*
 * Generic Gson envelope for server replies, holding a payload under data plus message and status
 * strings.
 */
package com.tellabex.android.data.network;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

@Keep
public class Response<T> {

    /**
     * Gson fills this with the concrete type only when the caller passes the full generic type.
     */
    @SerializedName("data")
    private T mData;

    @SerializedName("message")
    private String mMessage;

    @SerializedName("status")
    private String mStatus;

    public T getData () {
        return mData;
    }

    public String getMessage () {
        return mMessage;
    }

    public String getStatus () {
        return mStatus;
    }

    public void setData (T mData) {
        this.mData = mData;
    }

    public void setMessage (String mMessage) {
        this.mMessage = mMessage;
    }

    public void setStatus (String mStatus) {
        this.mStatus = mStatus;
    }
}
