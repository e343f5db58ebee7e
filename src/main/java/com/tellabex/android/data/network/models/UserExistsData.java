/*
 * Gson model answering whether a user exists, with an optional message.
 */
package com.tellabex.android.data.network.models;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

@Keep
public class UserExistsData {

    @SerializedName("user_exists")
    private boolean mUserExists;

    /**
     * Unannotated, so Gson reads the JSON key message by field name; a missing user_exists leaves
     * false.
     */
    private String message;

    public String getMessage () {
        return message;
    }

    public boolean isUserExists () {
        return mUserExists;
    }

    public void setMessage (String message) {
        this.message = message;
    }

    public void setUserExists (boolean userExists) {
        mUserExists = userExists;
    }
}
