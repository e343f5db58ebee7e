/*
 * Carries the result of a store lookup for a pincode: status strings, three flags, a raw storeData
 * string and a list of StoreDetailsListBean entries. Each entry describes one store with its name,
 * contact numbers, address, coordinates and timings. Both classes are plain getter/setter beans
 * with no logic, so every value is set from outside. @Keep stops a shrinker from removing or
 * renaming them.
 */
package com.tellabex.android.models.store;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class StoreResponse {

    /**
     * edd, message and pincode are copied in and out without checks, so a null or empty value
     * passes through unchanged.
     */
    private String edd;
    private boolean guessedPincode;
    private boolean inventoryAvailable;
    private String message;
    private String pincode;
    private boolean showStoreBanner;
    /**
     * Kept as a raw string next to the typed storeDetailsList. The two are never reconciled here.
     */
    private String storeData;
    /**
     * Null until setStoreDetailsList runs. The getter returns this same list, not a copy, so a
     * caller that modifies it changes this response.
     */
    private List<StoreDetailsListBean> storeDetailsList;

    public String getEdd() {
        return edd;
    }

    public String getMessage() {
        return message;
    }

    public String getPincode() {
        return pincode;
    }

    public String getStoreData() {
        return storeData;
    }

    public List<StoreDetailsListBean> getStoreDetailsList() {
        return storeDetailsList;
    }

    /**
     * The boolean getters return false when their setter was never called.
     */
    public boolean isGuessedPincode() {
        return guessedPincode;
    }

    public boolean isInventoryAvailable() {
        return inventoryAvailable;
    }

    public boolean isShowStoreBanner() {
        return showStoreBanner;
    }

    public void setEdd(String edd) {
        this.edd = edd;
    }

    public void setGuessedPincode(boolean guessedPincode) {
        this.guessedPincode = guessedPincode;
    }

    public void setInventoryAvailable(boolean inventoryAvailable) {
        this.inventoryAvailable = inventoryAvailable;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public void setShowStoreBanner(boolean showStoreBanner) {
        this.showStoreBanner = showStoreBanner;
    }

    public void setStoreData(String storeData) {
        this.storeData = storeData;
    }

    public void setStoreDetailsList(List<StoreDetailsListBean> storeDetailsList) {
        this.storeDetailsList = storeDetailsList;
    }

    /**
     * One store entry. Being static, it can be created without an enclosing StoreResponse.
     */
    public static class StoreDetailsListBean {
        private String cityName;
        private String contactNumber;
        private String description;
        private String destinationPlaceId;
        /**
         * Coordinates are stored as strings, and nothing here parses or range-checks them.
         */
        private String latitude;
        private String longitude;
        private String storeAddress;
        private String storeName;
        private String timings;
        private String whatsappNumber;

        /**
         * The only constructor, and it fills six fields. cityName, description, destinationPlaceId
         * and whatsappNumber stay null until their setters run.
         */
        public StoreDetailsListBean(String storeName, String latitude, String longitude, String storeAddress, String contactNumber, String timings) {
            this.storeName = storeName;
            this.latitude = latitude;
            this.longitude = longitude;
            this.storeAddress = storeAddress;
            this.contactNumber = contactNumber;
            this.timings = timings;
        }

        public String getCityName() {
            return cityName;
        }

        public String getContactNumber() {
            return contactNumber;
        }

        public String getDescription() {
            return description;
        }

        public String getDestinationPlaceId() {
            return destinationPlaceId;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getStoreAddress() {
            return storeAddress;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getTimings() {
            return timings;
        }

        public String getWhatsappNumber() {
            return whatsappNumber;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setContactNumber(String contactNumber) {
            this.contactNumber = contactNumber;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDestinationPlaceId(String destinationPlaceId) {
            this.destinationPlaceId = destinationPlaceId;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setStoreAddress(String storeAddress) {
            this.storeAddress = storeAddress;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public void setTimings(String timings) {
            this.timings = timings;
        }

        public void setWhatsappNumber(String whatsappNumber) {
            this.whatsappNumber = whatsappNumber;
        }
    }
}
