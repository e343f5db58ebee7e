package com.tellabex.android.data.network;

import ad.b_2;

import androidx.annotation.Keep;

@Keep
public class Response<T> {

    /**
     * Type of the payload depends on the T each caller chooses.
     */
    @b_2 ("data")
    private T mData;

    @b_2 ("message")
    private String mMessage;

    @b_2 ("status")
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
