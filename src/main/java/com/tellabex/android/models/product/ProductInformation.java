/*
 * Pairs a product title with a map of detail labels to values; the constructor and the setters
 * store references without copying, and toString prints both fields.
 */
package com.tellabex.android.models.product;

import androidx.annotation.Keep;

import java.util.Map;

@Keep
public class ProductInformation {

	private String productTitle;
	private Map<String, String> details;

	/**
	 * The map is kept as given, so entries the caller adds or removes later appear here.
	 */
	public ProductInformation(String productTitle, Map<String, String> details) {
		this.productTitle = productTitle;
		this.details = details;
	}

	public Map<String, String> getDetails() {
		return details;
	}

	public String getProductTitle() {
		return productTitle;
	}

	public void setDetails(Map<String, String> details) {
		this.details = details;
	}

	public void setProductTitle(String productTitle) {
		this.productTitle = productTitle;
	}

	@Override
	public String toString() {
		return "ProductInformation{" +
				"productTitle='" + productTitle + '\'' +
				", details=" + details +
				'}';
	}

	/**
	 * Leaves both the title and the map null until they are set.
	 */
	public ProductInformation(){

	}

}
