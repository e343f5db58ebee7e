/*
 * Plain data holder for a properties response: an auth key, two phone numbers, a status string,
 * and a nested PropertiesHolder with a key pair, two chat ids and two Android sizer URLs. No field
 * is checked or given a default, so each getter returns null until its field is set.
 */
package com.tellabex.android.models.home;

import androidx.annotation.Keep;

/**
 * Keep tells shrinking tools to retain this class and its members.
 */
@Keep
public class PropertiesDetail {

    private String auth_key;
    private String htoPhoneNumber;
    private String csPhoneNumber;
    /**
     * Null until set, so callers reading nested values must check it first.
     */
    private PropertiesHolder properties;
    private String status;

    public String getAuth_key() {
        return auth_key;
    }

    public void setAuth_key(String auth_key) {
        this.auth_key = auth_key;
    }

    public String getHtoPhoneNumber() {
        return htoPhoneNumber;
    }

    public void setHtoPhoneNumber(String htoPhoneNumber) {
        this.htoPhoneNumber = htoPhoneNumber;
    }

    public String getCsPhoneNumber() {
        return csPhoneNumber;
    }

    public void setCsPhoneNumber(String csPhoneNumber) {
        this.csPhoneNumber = csPhoneNumber;
    }

    public PropertiesHolder getProperties() {
        return properties;
    }

    public void setProperties(PropertiesHolder properties) {
        this.properties = properties;
    }


    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    /**
     * Declared as a non-static inner class, so each PropertiesHolder is tied to an enclosing
     * PropertiesDetail and cannot be created with new without one.
     */
    public class PropertiesHolder {

        /**
         * Held as an access and secret key pair; neither getter links to or checks the other.
         */
        private String visenzeAccessKey;
        private String visenzeSecretKey;
        /**
         * Two separate chat ids, one per login state; nothing here picks between them.
         */
        private String loggedInChatId;
        private String loggedOutChatId;
        /**
         * Sizer addresses are held as plain strings with no URL parsing or validation.
         */
        private String bangleSizerURLAndroid;
        private String ringSizerURLAndroid;

        public String getVisenzeAccessKey() {
            return visenzeAccessKey;
        }

        public void setVisenzeAccessKey(String visenzeAccessKey) {
            this.visenzeAccessKey = visenzeAccessKey;
        }

        public String getVisenzeSecretKey() {
            return visenzeSecretKey;
        }

        public void setVisenzeSecretKey(String visenzeSecretKey) {
            this.visenzeSecretKey = visenzeSecretKey;
        }

        public String getLoggedInChatId() {
            return loggedInChatId;
        }

        public void setLoggedInChatId(String loggedInChatId) {
            this.loggedInChatId = loggedInChatId;
        }

        public String getLoggedOutChatId() {
            return loggedOutChatId;
        }

        public void setLoggedOutChatId(String loggedOutChatId) {
            this.loggedOutChatId = loggedOutChatId;
        }

        public String getBangleSizerURLAndroid() {
            return bangleSizerURLAndroid;
        }

        public void setBangleSizerURLAndroid(String bangleSizerURLAndroid) {
            this.bangleSizerURLAndroid = bangleSizerURLAndroid;
        }

        public String getRingSizerURLAndroid() {
            return ringSizerURLAndroid;
        }

        public void setRingSizerURLAndroid(String ringSizerURLAndroid) {
            this.ringSizerURLAndroid = ringSizerURLAndroid;
        }
    }
}
