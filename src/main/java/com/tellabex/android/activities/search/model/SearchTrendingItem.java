package com.tellabex.android.activities.search.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/** A trending search: its name and the browse page it opens. */
@Keep
public class SearchTrendingItem {
    @SerializedName("name")
    private String name;
    @SerializedName("url")
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
