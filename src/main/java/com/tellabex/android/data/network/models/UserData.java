/*
 * Gson model for a user: name, email and mobile number, plus an auth key and user id read from
 * auth_key and u_id.
 */
package com.tellabex.android.data.network.models;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

@Keep
public class UserData {

    @SerializedName("auth_key")
    private String mAuthKey;
    @SerializedName("email")
    private String mEmail;
    @SerializedName("mobile_number")
    private String mMobileNumber;
    @SerializedName("name")
    private String mName;
    @SerializedName("u_id")
    private String mUserId;

    /**
     * No-argument constructor leaves every field null.
     */
    public UserData () {
        //Empty
    }

    /**
     * Builds a user from name, email and mobile only; auth key and user id stay null until set.
     */
    public UserData (String name, String email, String mobile) {
        mName = name;
        mEmail = email;
        mMobileNumber = mobile;
    }

    public String getAuthKey () {
        return mAuthKey;
    }

    public String getEmail () {
        return mEmail;
    }

    public String getMobileNumber () {
        return mMobileNumber;
    }

    public String getName () {
        return mName;
    }

    public String getUserId () {
        return mUserId;
    }

    public void setAuthKey (String authKey) {
        mAuthKey = authKey;
    }

    public void setEmail (String email) {
        mEmail = email;
    }

    public void setMobileNumber (String mobileNumber) {
        mMobileNumber = mobileNumber;
    }

    public void setName (String name) {
        mName = name;
    }

    public void setUserId (String userId) {
        mUserId = userId;
    }

    @Override
    public String toString () {
        // Lists all five fields, auth key first; null fields print as null, e.g.
        // UserData{mAuthKey='null', mName='x', ...}.
        return "UserData{" + "mAuthKey='" + mAuthKey + '\'' + ", mName='" + mName + '\'' + ", mEmail='" + mEmail + '\'' + ", mMobileNumber='" + mMobileNumber + '\'' + ", mUserId='" + mUserId + '\'' + '}';
    }
}
