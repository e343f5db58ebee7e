/*
 * Describes one media asset (size, position, view type, image and video URIs, and selection and
 * grey flags) that Android components can pass to each other as a Parcelable. writeToParcel and
 * the Parcel constructor walk the fields one after another in a fixed sequence, so the two must
 * change together. Only the grey flag carries a Gson key annotation.
 */
package com.tellabex.android.models.product;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class Assets implements Parcelable {

    private String size;
    private int position;
    private String viewType;
    private String imgUri;
    private String videoUri;
    private boolean isSelected;

    public boolean isGrey() {
        return isGrey;
    }

    /**
     * Gson reads this from the JSON key grey, not from the field name.
     */
    @SerializedName("grey")
    private boolean isGrey;


    public Assets()
    {

    }

    public String getImgUri() {
        return imgUri;
    }

    public int getPosition() {
        return position;
    }

    public String getSize() {
        return size;
    }

    public String getVideoUri() {
        return videoUri;
    }

    public String getViewType() {
        return viewType;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setGrey(boolean grey) {
        isGrey = grey;
    }

    public void setImgUri(String imgUri) {
        this.imgUri = imgUri;
    }

    /**
     * Takes a byte, so callers can only pass values from -128 to 127; the value is widened to int
     * when stored.
     */
    public void setPosition(byte position) {
        this.position = position;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setVideoUri(String videoUri) {
        this.videoUri = videoUri;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    /**
     * Leaves out isSelected and isGrey, so two assets that differ only in those flags print the
     * same.
     */
    @Override
    public String toString() {
        return "Assets{" +
                "size:'" + size + '\'' +
                ", position:" + position +
                ", viewType:'" + viewType + '\'' +
                ", imgUri:'" + imgUri + '\'' +
                ", videoUri:'" + videoUri + '\'' +
                '}';
    }


    /**
     * Android looks up the static CREATOR field by name to rebuild an Assets from a Parcel;
     * newArray only allocates an empty array of the given length.
     */
    public static final Parcelable.Creator<Assets> CREATOR = new Parcelable.Creator<Assets>() {
        @Override
        public Assets createFromParcel(Parcel in) {
            return new Assets(in);
        }

        @Override
        public Assets[] newArray(int size) {
            return new Assets[size];
        }
    };

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Strings go first, then position, then the two flag bytes; a null string is written as
        // null and read back as null.
        parcel.writeString(size);
        parcel.writeInt(position);
        parcel.writeString(viewType);
        parcel.writeString(imgUri);
        parcel.writeString(videoUri);
        // booleans are stored as a byte: 1 for true, 0 for false
        parcel.writeByte((byte) (isSelected ? 1 : 0));
        parcel.writeByte((byte) (isGrey ? 1 : 0));

    }

    /**
     * CREATOR calls this constructor; each read moves the parcel forward, so the reads run in the
     * order they appear here.
     */
    public Assets(Parcel in) {
        size = in.readString();
        position = (in.readByte());
        viewType = in.readString();
        imgUri = in.readString();
        videoUri = in.readString();
        // any non-zero byte reads back as true
        isSelected = in.readByte() != 0;
        isGrey = in.readByte() != 0;

    }
}
