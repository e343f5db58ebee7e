/*
 * Carries a response with a status, an auth key, a city, a pincode, an edd string, two nullable
 * Boolean flags and a nested StoreResponse taken from the storeResponse key.
 */
package com.tellabex.android.models.product;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

import com.tellabex.android.models.store.StoreResponse;

@Keep
public class ExpectedDeliveryDate {
	private String auth_key;
	private String city;
	private String edd;
	private String pincode;
	private String status;
	/**
	 * These boxed Boolean fields stay null when the JSON leaves them out.
	 */
	private Boolean ndd;
	private Boolean isNddPincode;
	@SerializedName("storeResponse")
	private StoreResponse mStoreResponse;


	public String getAuth_key() {
		return auth_key;
	}

	public String getCity() {
		return city;
	}

	public String getEdd() {
		return edd;
	}

	public String getPincode() {
		return pincode;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * Returns the boxed value, so the result can be null; unboxing it directly into a boolean
	 * would throw NullPointerException.
	 */
	public Boolean isNdd() {
		return ndd;
	}
	/**
	 * Null-safe: unlike isNdd, a missing value reads as false.
	 */
	public boolean isNddPincode() {
		return Boolean.TRUE.equals(isNddPincode);
	}

	public void setAuth_key(String auth_key) {
		this.auth_key = auth_key;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setEdd(String edd) {
		this.edd = edd;
	}

	public void setNdd(Boolean ndd) {
		this.ndd = ndd;
	}
	/**
	 * Boxes the primitive, so once this is called the getter can no longer see a null.
	 */
	public void setNddPincode(boolean nddPinCode) {
		this.isNddPincode = nddPinCode;
	}

	public void setPincode(String pincode) {
		this.pincode = pincode;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setStoreResponse(StoreResponse storeResponse) {
		this.mStoreResponse = storeResponse;
	}

	public StoreResponse getStoreResponse() {
		return mStoreResponse;
	}

}
