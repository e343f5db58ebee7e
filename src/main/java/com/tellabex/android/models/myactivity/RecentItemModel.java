/*
 * Stores an item string and an int color as one ORMLite table row with an id generated by the
 * database, and can be serialized because it implements Serializable.
 */
package com.tellabex.android.models.myactivity;

import androidx.annotation.Keep;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

@Keep
public class RecentItemModel implements Serializable {
    /**
     * Stays null until the row is created; ORMLite then fills in the generated key.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private Long id;

    /**
     * The unique constraint makes the database reject a second row with the same item string.
     */
    @DatabaseField(columnName = "item", unique = true)
    private String item;

    @DatabaseField(columnName = "color")
    private int itemColor;

    public Long getId() {
        return id;
    }

    public String getItem() {
        return item;
    }

    public int getItemColor() {
        return itemColor;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public void setItemColor(int color) {
        this.itemColor = color;
    }
}
