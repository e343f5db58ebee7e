/*
 * Gson model wrapping a list of CollectionsMonth items read from the months key.
 */
package com.tellabex.android.data.network.models;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class CollectionData {

    /**
     * Left null, not empty, when the reply lacks months.
     */
    @SerializedName("months")
    private ArrayList<CollectionsMonth> mMonths;

    public ArrayList<CollectionsMonth> getMonths () {
        return mMonths;
    }

    public void setMonths (ArrayList<CollectionsMonth> aMonths) {
        mMonths = aMonths;
    }
}
