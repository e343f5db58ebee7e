package com.tellabex.android.models.user;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the pincode lookup: the city and state of a pincode, or no details for an unknown one.
 */
@Keep
public class AddressModel {
    @SerializedName("pincodeDetails")
    PincodeDetails pincodeDetails;

    public PincodeDetails getPincodeDetails() {
        return pincodeDetails;
    }

    @Keep
    public static class PincodeDetails {
        @SerializedName("city")
        String city;
        @SerializedName("state")
        String state;

        public String getCity() {
            return city;
        }

        public String getState() {
            return state;
        }
    }
}
