/*
 * Holds an item's image URL, title and view-type strings, which Gson fills from the JSON keys
 * named in the annotations; there are plain getters and setters and no logic.
 */
package com.tellabex.android.models.myactivity;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

@Keep
public class RecentItemCommon {

    @SerializedName("image_url")
    String image_url;
    @SerializedName("title")
    String title;
    @SerializedName("view_type")
    String view_type;

    /**
     * The no-argument constructor lets Gson create the object before it sets the fields.
     */
    public RecentItemCommon() {

    }

    public String getImage_url() {
        return image_url;
    }

    public String getTitle() {
        return title;
    }

    public String getView_type() {
        return view_type;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setView_type(String view_type) {
        this.view_type = view_type;
    }
}
