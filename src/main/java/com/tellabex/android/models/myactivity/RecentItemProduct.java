/*
 * Adds a nested ProductInfo, read from the product_info key, to the common item; Gson also fills
 * the inherited image_url, title and view_type fields.
 */
package com.tellabex.android.models.myactivity;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

import com.tellabex.android.models.product.ProductInfo;

@Keep
public class RecentItemProduct extends RecentItemCommon {

    @SerializedName("product_info")
    ProductInfo product_info;

    public ProductInfo getProduct_info() {
        return product_info;
    }

    public void setProduct_info(ProductInfo product_info) {
        this.product_info = product_info;
    }
}
