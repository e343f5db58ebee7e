/*
 * Holds three string fields from a response (an auth key, a status and a product code) with plain
 * getters and setters and no checks; each one is null until set.
 */
package com.tellabex.android.models.product;

import androidx.annotation.Keep;

@Keep
public class ProductCodeDetailResponse {
	private String auth_key;
	private String status;
	private String productCode;

	public String getAuth_key() {
		return auth_key;
	}

	public String getProductCode() {
		return productCode;
	}

	public String getStatus() {
		return status;
	}

	public void setAuth_key(String auth_key) {
		this.auth_key = auth_key;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
