package com.tellabex.android.activities.search.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/** One search suggestion: the text shown in the list and searched for when tapped. */
@Keep
public class SearchSuggestion {
    @SerializedName("title")
    private String title;

    public SearchSuggestion(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
