/*
 * Maps a product's code, discount, price and wishlist flag from the JSON keys in its annotations;
 * the price and discount stay as strings.
 */
package com.tellabex.android.models.product;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

@Keep
public class ProductInfo {

    @SerializedName("product_code")
    String product_code;
    @SerializedName("discount")
    String discount;
    @SerializedName("price")
    String price;
    /**
     * A primitive, so a response without wishlist_status reads as false.
     */
    @SerializedName("wishlist_status")
    boolean wishlist_status;

    public String getDiscount() {
        return discount;
    }
    public String getPrice() {
        return price;
    }

    public String getProduct_code() {
        return product_code;
    }
    public boolean isWishlist_status() {
        return wishlist_status;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    public void setWishlist_status(boolean wishlist_status) {
        this.wishlist_status = wishlist_status;
    }

}
