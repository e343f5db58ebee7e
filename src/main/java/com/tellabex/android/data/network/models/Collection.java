/*
 * Gson model for one collection entry: display text, image and video URLs, a starting price, a
 * design count, a banner type and a web view link. @Keep preserves the field names Gson reads by
 * reflection.
 */
package com.tellabex.android.data.network.models;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

@Keep
public class Collection {

    /**
     * Numeric fields default to 0 when the key is absent; string fields stay null.
     */
    @SerializedName("design_count")
    private int mDesignCount;

    @SerializedName("image_url")
    private String mImageUrl;

    @SerializedName("name")
    private String mName;

    @SerializedName("short_description")
    private String mShortDescription;

    /**
     * Whole units only: an int field cannot hold a fractional price, and Gson rejects a
     * non-integer value here rather than rounding it.
     */
    @SerializedName("start_price")
    private int mStartPrice;

    @SerializedName("tag_name")
    private String mTagName;

    private String title;

    @SerializedName("video_url")
    private String mVideoUrl;

    @SerializedName("banner_type")
    private String mBannerType;

    @SerializedName("web_view_link")
    private String mWebViewLink;

    public int getDesignCount () {
        return mDesignCount;
    }

    public String getImageUrl () {
        return mImageUrl;
    }

    public String getName () {
        return mName;
    }

    public String getShortDescription () {
        return mShortDescription;
    }

    public int getStartPrice () {
        return mStartPrice;
    }

    public String getTagName () {
        return mTagName;
    }

    public String getTitle () {
        return title;
    }

    public String getVideoUrl () {
        return mVideoUrl;
    }

    public String getmBannerType(){
        return mBannerType;
    }
    public String getmWebViewLink(){
        return mWebViewLink;
    }

    public void setDesignCount (int designCount) {
        mDesignCount = designCount;
    }

    public void setImageUrl (String imageUrl) {
        mImageUrl = imageUrl;
    }

    public void setName (String name) {
        mName = name;
    }

    public void setShortDescription (String shortDescription) {
        mShortDescription = shortDescription;
    }

    public void setStartPrice (int startPrice) {
        mStartPrice = startPrice;
    }

    public void setTagName (String tagName) {
        mTagName = tagName;
    }

    public void setTitle (String title) {
        this.title = title;
    }

    public void setVideoUrl (String videoUrl) {
        mVideoUrl = videoUrl;
    }

    public void setmBannerType(String bannerType){
        mBannerType = bannerType;
    }

    public void setmWebViewLink(String webViewLink){
        mWebViewLink = webViewLink;
    }
}
