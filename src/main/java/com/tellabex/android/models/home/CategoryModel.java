/*
 * Holds one category entry with a display name, a category name and a colored flag, all set by the
 * constructor. imageDrawable is left null until setImageDrawable is called, and every field can be
 * changed later through its setter.
 */
package com.tellabex.android.models.home;

import androidx.annotation.Keep;

/**
 * Keep asks code shrinking to retain this class and its members.
 */
@Keep
public class CategoryModel {
    private boolean isColored;
    private String displayName;
    private String categoryname;
    private String imageDrawable;

    public CategoryModel(String displayName, String categoryname, boolean isColored) {
        this.displayName = displayName;
        this.categoryname = categoryname;
        this.isColored = isColored;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getCategoryname() {
        return categoryname;
    }

    public void setCategoryname(String categoryname) {
        this.categoryname = categoryname;
    }

    public String getImageDrawable() {
        return imageDrawable;
    }

    public void setImageDrawable(String imageDrawable) {
        this.imageDrawable = imageDrawable;
    }

    public boolean isColored() {
        return isColored;
    }

    public void setColored(boolean colored) {
        isColored = colored;
    }
}
