/*
 * Keeps the app's session and settings values in one private SharedPreferences file: login state
 * and user details, pincodes, availability flags, phone numbers, notification count, base URL and
 * a generated auth key. Callers normally reach it through getInstance, which binds the file once.
 * Getters read from the file and fall back to a fixed default when a key is missing; getBaseUrl
 * and getAuthKey also save the value they fall back to. Most setters take a fresh editor and
 * commit synchronously. setStoreData, setLoginType, setGeofenceRegistered, setPermissionDenied and
 * setPhoneCallNumbers use apply instead. logoutUser wipes the whole file, so every value, not only
 * login data, returns to its default.
 */
package com.tellabex.android.helper;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Keep;

import app.util2.AppHelper;

import com.tellabex.android.BlueStoneApplication;
import com.tellabex.android.data.network.models.UserData;
import com.webengage.sdk.android.WebEngage;

import java.security.SecureRandom;
import java.util.Locale;

@Keep
public class SharedPreferenceHandler {

    public static final String PINCODE = "pincode";
    public static final String CITY_NAME = "cityname";
    public static final String HTO_MISSED_CALL = "htoPhoneNumber";
    public static final String CUSTOMER_SUPPORT_CALL = "customerSupportPhoneNumber";
    public static final String KEY_USER_ID = "userId";
    public static final String KEY_NAME = "name";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_MOBILE_NUM = "mobile";
    public static final String KEY_AUTH_KEY = "authkey";
    public static final String NEW_NOTIFICATION_COUNT = "NEW_NOTIFICATION_COUNT";
    public static final String WE_LUID = "we_luid";
    private static final String IS_LOGIN = "IsLoggedIn";

    private static final String STORE_DATA = "store_data";
    private static final String IS_FIRST_INSTALL = "IsFirstInstall";
    private static final String TAH_AVAILABLE = "try_at_home_available";
    private static final String DIS_AVAILABLE = "design_in_store_available";
    private static final String SID_PINCODE = "sid_tah_query_data";
    private static final String WID_PINCODE = "wid_dis_query_data";
    public static final String SHOW_TAH_PINCODE_POPUP = "SHOW_TAH_PINCODE_POPUP";
    public static final String KEY_BASE_URL = "base_url";
    private final String LOGIN_TYPE = "login_type";
    private static final String HTO_ITEM_LIST_COUNT = "htoListItemCount";
    private static final String EXPERIMENT_SET = "experiment_set";
    private static final String IS_GEOFENCE_REGISTERED = "is_geofence_registered";
    private static final String IS_PERMISSION_DENIED = "permission_denied";

    /**
     * Shared instance made by getInstance. The public constructor builds separate instances over
     * the same file.
     */
    private static SharedPreferenceHandler sSharedPreferenceHandler;
    private static final String PREF_NAME = "bluestone";
    /**
     * The setters that skip pref.edit() reuse this field as it stands, so they write through
     * whichever editor was assigned last.
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences pref;

    /**
     * Creates the instance lazily on the first call. That requires BlueStoneApplication.instance
     * to be set already. Later calls return the same object.
     */
    public static SharedPreferenceHandler getInstance() {
        if (sSharedPreferenceHandler == null) {
            sSharedPreferenceHandler = new SharedPreferenceHandler();
            if (sSharedPreferenceHandler.pref == null) {
                sSharedPreferenceHandler.pref = BlueStoneApplication.instance.getSharedPreferences(PREF_NAME,
                        Context.MODE_PRIVATE);
                sSharedPreferenceHandler.editor = sSharedPreferenceHandler.pref.edit();
            }

        }
        return sSharedPreferenceHandler;
    }

    /**
     * The context argument is not used. The file is opened through the application instance, just
     * as in getInstance.
     */
    public SharedPreferenceHandler(Context context) {
        pref = BlueStoneApplication.instance.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = pref.edit();
    }

    /**
     * Leaves pref and editor null. getInstance fills them right after construction.
     */
    private SharedPreferenceHandler() {
    }

    public String getPincode() {
        return pref.getString(PINCODE, "");
    }

    public void setPincode(String pincode) {
        // Takes a fresh editor for each write. commit blocks until the value is written to disk.
        editor = pref.edit();
        editor.putString(PINCODE, pincode);
        editor.commit();
    }

    public String getSidPincode() {
        return pref.getString(SID_PINCODE, "");
    }

    public void setSidPincode(String pincode) {
        editor = pref.edit();
        editor.putString(SID_PINCODE, pincode);
        editor.commit();
    }

    public String getWidPincode() {
        return pref.getString(WID_PINCODE, "");
    }

    public void setExperimentSet(int set) {
        editor.putInt(EXPERIMENT_SET, set);
        editor.commit();
    }

    public int getExperimentSet() {
        // Returns -1 when no experiment set has been stored.
        return pref.getInt(EXPERIMENT_SET, -1);
    }

    public void setWidPincode(String pincode) {
        editor = pref.edit();
        editor.putString(WID_PINCODE, pincode);
        editor.commit();
    }

    public void setCityName(String cityName) {
        editor = pref.edit();
        editor.putString(CITY_NAME, cityName);
        editor.commit();
    }

    public boolean isLoggedIn() {
        return pref.getBoolean(IS_LOGIN, false);
    }

    /**
     * Name, mobile and id are always written, and putString with null removes that key. A null or
     * empty email leaves any stored email untouched.
     */
    public void createLoginSession(String userName, String userEmail, String mobileNum, String id) {
        // Storing login value as TRUE
        editor.putBoolean(IS_LOGIN, true);

        // Storing name in preferences
        editor.putString(KEY_NAME, userName);

        // Storing email in preferences
        if (userEmail != null) {
            if (!userEmail.isEmpty()) {
                editor.putString(KEY_EMAIL, userEmail);
            }
        }

        editor.putString(KEY_MOBILE_NUM, mobileNum);
        editor.putString(KEY_USER_ID, id);

        // commit changes
        editor.commit();
    }

    public void updateUser(String userName, String mobileNum, String userEmail) {
        editor.putString(KEY_NAME, userName);

        // Storing mobile number in preferences
        editor.putString(KEY_MOBILE_NUM, mobileNum);


        // Follows the same email rule as createLoginSession.
        if (userEmail != null) {
            if (!userEmail.isEmpty()) {
                editor.putString(KEY_EMAIL, userEmail);
            }
        }

        editor.commit();
    }

    public UserData getUserDetails() {
        UserData data = new UserData();
        // Each field is null when its key was never stored.
        data.setEmail(pref.getString(KEY_EMAIL, null));
        data.setName(pref.getString(KEY_NAME, null));
        data.setMobileNumber(pref.getString(KEY_MOBILE_NUM, null));
        data.setUserId(pref.getString(KEY_USER_ID, null));
        return data;
    }

    public void setStoreData(String storeData) {
        editor.putString(STORE_DATA, storeData);
        // apply returns at once and writes in the background, unlike the commit used by most
        // setters.
        editor.apply();
    }

    /** True until the intro has been passed (or a sign-in cleared it). */
    public boolean isFirstInstall() {
        return pref.getBoolean(IS_FIRST_INSTALL, true);
    }

    public void setFirstInstall(boolean firstInstall) {
        editor = pref.edit();
        editor.putBoolean(IS_FIRST_INSTALL, firstInstall);
        editor.commit();
    }

    public String getUserId() {
        return pref.getString(KEY_USER_ID, null);
    }

    public void setUserId(String userId) {
        editor = pref.edit();
        editor.putString(KEY_USER_ID, userId);
        editor.commit();
    }

    public boolean getTahAvailable() {
        // Both availability flags read as true until a value is stored.
        return pref.getBoolean(TAH_AVAILABLE, true);
    }

    public void setTahAvailable(boolean isTahAvailable) {
        editor = pref.edit();
        editor.putBoolean(TAH_AVAILABLE, isTahAvailable);
        editor.commit();
    }

    public boolean getDISAvailable() {
        return pref.getBoolean(DIS_AVAILABLE, true);
    }

    public void setDisAvailable(boolean isDISAvailable) {
        editor = pref.edit();
        editor.putBoolean(DIS_AVAILABLE, isDISAvailable);
        editor.commit();
    }

    public void logoutUser() {
        // clear removes every key in the file, including pincodes, base URL, auth key and the
        // first-install flag. Later reads fall back to defaults, and getAuthKey generates a new
        // key.
        editor.clear();
        editor.commit();
        editor.putBoolean(IS_LOGIN, false);
        editor.commit();
        // SDK logout errors are swallowed, so the local logout above stays in effect.
        try {
            WebEngage.get().user().logout();
        } catch (Exception e) {
            // Ignored
        }

    }


    public boolean showTahPincodePopup() {
        return pref.getBoolean(SHOW_TAH_PINCODE_POPUP, true);
    }

    public void setShowTahPincodePopup(boolean showTahPincodePopup) {
        editor = pref.edit();
        editor.putBoolean(SHOW_TAH_PINCODE_POPUP, showTahPincodePopup);
        editor.commit();
    }

    public int getNewNotificationCount() {
        return pref.getInt(NEW_NOTIFICATION_COUNT, 0);
    }

    public void setNewNotificationCount(int count) {
        editor = pref.edit();
        editor.putInt(NEW_NOTIFICATION_COUNT, count);
        editor.commit();
    }

    public String getBaseUrl() {
        String baseUrl = pref.getString(KEY_BASE_URL, null);
        // When no address is stored, the built-in default is returned and also saved, so later
        // calls read it from the file.
        if (baseUrl == null) {
            baseUrl = "https://www.store.example";
            setBaseUrl("https://www.store.example");
        }
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        try {
            editor = pref.edit();
            editor.putString(KEY_BASE_URL, baseUrl);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The first call generates a key and stores it. Later calls return the stored key until
     * logoutUser clears the file.
     */
    public String getAuthKey() {

        String authKey = pref.getString(KEY_AUTH_KEY, null);
        if (authKey == null) {
            AppHelper.getInstance();
            final int max_count = 17;
            StringBuilder sb = new StringBuilder();
            String characters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
            SecureRandom random = new SecureRandom();
            int count = max_count;
            // The post-decrement test runs the body exactly 17 times, for count values 17 down to
            // 1.
            while (count-- != 0) {
                // SecureRandom draws each character uniformly from the 36 uppercase letters and
                // digits.
                char character = characters.charAt(random.nextInt(characters.length()));
                sb.append(character);
            }
            // Appends the current time in milliseconds as decimal digits. Locale.ENGLISH keeps
            // those digits ASCII whatever the device locale. With a 13-digit time the key is 30
            // characters long.
            authKey = String.format(Locale.ENGLISH, "%s%d", sb.toString(), System.currentTimeMillis());
            setAuthKey(authKey);
        }
        return authKey;
    }

    public void setAuthKey(String authKey) {
        try {
            editor = pref.edit();
            editor.putString(KEY_AUTH_KEY, authKey);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getWE_LUID() {
        return pref.getString(WE_LUID, "");
    }

    public void setWE_LUID(String weLuid) {
        editor = pref.edit();
        editor.putString(WE_LUID, weLuid);
        editor.commit();
    }

    public void setPhoneCallNumbers(String supportPhoneNumber, String htoPhoneNumber) {
        try {
            editor = pref.edit();
            editor.putString(CUSTOMER_SUPPORT_CALL, supportPhoneNumber);
            editor.putString(HTO_MISSED_CALL, htoPhoneNumber);
            // Both numbers go into one edit and are applied together.
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public String getCustomerSupportCall() {
        // Returns null until setPhoneCallNumbers has stored a number.
        return pref.getString(CUSTOMER_SUPPORT_CALL, null);
    }


    public void setHtoItemListCount(String htoItemListCount) {
        editor = pref.edit();
        editor.putString(HTO_ITEM_LIST_COUNT, htoItemListCount);
        editor.commit();
    }

    public void setLoginType(String type) {
        editor.putString(LOGIN_TYPE, type);
        editor.apply();
    }

    public String getLoginType() {

        // Defaults to "email" when no type has been stored.
        return pref.getString(LOGIN_TYPE, "email");
    }


    public void setGeofenceRegistered() {
        // Always stores true. Within this class only logoutUser's clear removes the flag.
        editor.putBoolean(IS_GEOFENCE_REGISTERED, true);
        editor.apply();
    }


    public boolean isPermissionDenied() {
        // Reads as false until a value is stored.
        return pref.getBoolean(IS_PERMISSION_DENIED, false);
    }

    public void setPermissionDenied(boolean isPermissionDenied) {
        editor.putBoolean(IS_PERMISSION_DENIED, isPermissionDenied);
        editor.apply();
    }

}
