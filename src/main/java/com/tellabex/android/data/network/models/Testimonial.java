/*
 * Plain holder for one testimonial: the person's name, photo and text, plus the image, name and
 * link of a piece of jewellery. Unlike the other models here it carries no @SerializedName keys.
 */
package com.tellabex.android.data.network.models;

import androidx.annotation.Keep;

@Keep
public class Testimonial {

    private String mName;
    private String mImage;
    private String mTestimonial;
    private String mJewelleryImage;
    private String mJewelleryName;
    private String mJewelleryLink;

    /**
     * Argument order is image then name, the reverse of the field order, so swapping the first two
     * at a call site swaps photo and name without any error.
     */
    public Testimonial (String aImage, String aName, String aTestimonial, String aJewelleryImage, String aJewelleryName, String aJewelleryLink) {
        mName = aName;
        mImage = aImage;
        mTestimonial = aTestimonial;
        mJewelleryImage = aJewelleryImage;
        mJewelleryName = aJewelleryName;
        // All six values are stored as given, nulls included, with no checks.
        mJewelleryLink = aJewelleryLink;
    }

    public String getImage () {
        return mImage;
    }

    public String getJewelleryImage () {
        return mJewelleryImage;
    }

    public String getJewelleryName () {
        return mJewelleryName;
    }

    public String getName () {
        return mName;
    }

    public String getTestimonial () {
        return mTestimonial;
    }

    public String getmJewelleryLink(){
        return mJewelleryLink;
    }

    public void setImage (String aImage) {
        mImage = aImage;
    }

    public void setJewelleryImage (String aJewelleryImage) {
        mJewelleryImage = aJewelleryImage;
    }

    public void setJewelleryName (String jewelleryName) {
        mJewelleryName = jewelleryName;
    }

    public void setName (String aName) {
        mName = aName;
    }

    public void setTestimonial (String aTestimonial) {
        mTestimonial = aTestimonial;
    }

    public void setmJewelleryLink(String jewelleryLink){
        mJewelleryLink = jewelleryLink;
    }
}
