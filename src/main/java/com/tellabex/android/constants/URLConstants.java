/*
 * Holds the web and API addresses the app builds requests and web views from, as string fields
 * composed from the two roots BASE_URL and CORE_URL. Some fields are complete addresses. Others
 * end in a query key such as auth_key= or pincode=, so the caller appends the value, and a few are
 * bare paths or query fragments meant to be joined onto another string. Fields declared without
 * final are ordinary static variables that can be reassigned at runtime.
 */
package com.tellabex.android.constants;

import androidx.annotation.Keep;

@Keep
public class URLConstants {
    public static final String BASE_URL = "https://www.shop.example/mobileapp";
    public static final String CERTIFICATES_URL = "https://www.shop.example/certifications-app.html";
    public static final String CORE_URL = "https://www.shop.example";
    /**
     * Both roots are compile-time constants, so fields built from them get their full value
     * whatever order they are declared in.
     */
    public static String DEAL_OF_THE_DAY = CORE_URL + "/api/scheduled-offer/";
    public static final String GET_STATE_LIST = BASE_URL + "/getStatesList";
    public static String URL_JEWELLERY_GUIDE = CORE_URL + "/jewellery-education/buying-and-price-guide/diamond-jewellery-guide";
    public static String URL_VIEW_ALL_NEWS = CORE_URL + "/press-room-app.html";
    public static String URL_VIEW_ALL_TESTIMONIALS = CORE_URL + "/testimonials-app.html";
    public static String URL_OLD_GOLD = CORE_URL + "/oldgoldexchange.html";
    public static String URL_GIFT_CARD = CORE_URL + "/giftcard.html";
    public static String URL_LOCATE_STORE = CORE_URL + "/store.html";
    public static String url_blue_credits = CORE_URL + "/account/bscredit";
    public static String url_blue_cash = CORE_URL + "/account/bscash";
    public static String url_blue_vouchers = CORE_URL + "/account/vouchers";
    public static String url_edit_profile = CORE_URL + "/account/identity";
    public static String url_goldmine_history = CORE_URL + "/account/goldminehistory";

    public static String url_order_history = CORE_URL + "/account/orderhistory";
    public static String url_tah_history = CORE_URL + "/account/htohistory";

    public static String url_vc_history = CORE_URL + "/account/video-call-tah-history";
    public static String url_tah = CORE_URL + "/tah";

    /**
     * This value ends with the query key, so the auth key is appended directly with no separator.
     */
    public static String url_order_app = CORE_URL + "/order?auth_key=";
    public static String url_goldmine_app = CORE_URL + "/goldmine-app.html";

    /**
     * These three login entries each end in web_auth_key= and take the key appended the same way.
     */
    public static String url_webview_goldmine_login = CORE_URL + "/webViewLoginForGoldMine?web_auth_key=";

    public static String url_webview_cart_login = CORE_URL + "/webViewLogin?web_auth_key=";
    public static String url_webview_common_login = CORE_URL + "/commonWebViewLogin?web_auth_key=";

    /**
     * The trailing slash makes whatever is appended become the next path segment.
     */
    public static String PRODUCT_DESCRIPTION = BASE_URL + "/product/";
    /**
     * These three begin with a slash and name no host, so they only work when joined after another
     * address.
     */
    public static String PRODUCT_INFO_DESCRIPTION = "/description";
    public static String ADD_TO_CART = "/cart/add";
    public static String GET_CART_COUNT = "/cart/count";
    public static String PAYMENT_URL = "https://secure.payu.in/";

    public static final String WISHLIST_ADDPRODUCT = BASE_URL + "/wishlist/addProduct";
    public static final String WISHLIST_REMOVEITEM = BASE_URL + "/wishlist/removeItem";

    public static final String PROFILE_URL = BASE_URL + "/customer/profile";
    public static final String TNC_URL = CORE_URL + "/tnc-app.html";
    public static final String PRIVACY_URL = CORE_URL + "/privacy-app.html";
    public static final String REGISTER = BASE_URL + "/register";
    public static final String LIFETIME_EXCHANGE_URL = CORE_URL + "/shipping-return-app.html#lifetime-exchange";
    public static final String THIRTY_DAY_RETURN = CORE_URL + "/shipping-return-app.html#30-day-return";
    public static String MORE_EMI_DETAILS_URL = "https://www.shop.example/zestmoney-loan-details.html";
    public static final String SHIPPING_ADDRESS = BASE_URL + "/customer/updateAddress";
    public static final String NEW_DELIVERY_DATE_URL = CORE_URL + "/deliverydate/design/get";
    public static String EVENT_LOGGER_SERVER_LOGS_URL = "https://event.shop.example/eventlogger/server/log";
    /**
     * These two start with an ampersand, so they only fit after a query that already has a
     * question mark.
     */
    public static String WIDTH = "&width=";
    public static String NETWORK_TYPE = "&network=";
    /**
     * The pincode value goes right after the equals sign.
     */
    public static final String USER_ADD_PINCODE = BASE_URL + "/pincodeDetails?pincode=";
    /**
     * This is a plain key string, not an address.
     */
    public static String EXTRA_DATA_COMMON_WV="common_wv_extra_data";

    public static final String IS_ADDED_HTO = BASE_URL+"/hto/isHtoAppointmentBooked";

    /**
     * The trailing slash means the appended value becomes the last path segment.
     */
    public static String EMI_URL = BASE_URL + "/product/getEmiDetails/";
}
