/*
 * Filled only by Gson from the products array of a suggestion answer. With no constructor or
 * setters, each field holds the JSON value under its @SerializedName key and stays null when that
 * key is missing.
 */
package com.tellabex.android.activities.search.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/** A suggested product: name, image, page URL (".../name~designId.html"), ids and price. */
@Keep
public class SearchProductsItem {
    @SerializedName("name")
    private String name;
    @SerializedName("image")
    private String image;
    @SerializedName("url")
    private String url;
    @SerializedName("designId")
    private String designId;
    @SerializedName("productCode")
    private String productCode;
    /**
     * The price arrives and stays as text; nothing here parses it into a number.
     */
    @SerializedName("price")
    private String price;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public String getDesignId() {
        return designId;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getPrice() {
        return price;
    }
}
