/*
 * Holds six string fields (view type, URL, ndd cities, ndd time, a home try-on marker and a
 * category name) with only getters and setters.
 */
package com.tellabex.android.models.product;

import androidx.annotation.Keep;

@Keep
public class ProductMoreDetails {

    private String viewType;
    private String url;
    /**
     * A single string rather than a list of cities.
     */
    private String nddCities;
    private String nddTime;
    /**
     * Stored as a String rather than a boolean, so testing it means comparing text; it is null
     * when never set.
     */
    private String isDesignAddedToHomeTryOn;
    private String categoryName;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getIsDesignAddedToHomeTryOn() {
        return isDesignAddedToHomeTryOn;
    }

    public void setIsDesignAddedToHomeTryOn(String isDesignAddedToHomeTryOn) {
        this.isDesignAddedToHomeTryOn = isDesignAddedToHomeTryOn;
    }

    public String getNddCities() {
        return nddCities;
    }

    public void setNddCities(String nddCities) {
        this.nddCities = nddCities;
    }

    public String getNddTime() {
        return nddTime;
    }
    public void setNddTime(String nddTime) {
        this.nddTime = nddTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }
}
