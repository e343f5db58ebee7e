/*
 * Holds two groups of helpers behind lazily created singletons: NetworkUtils asks the system
 * ConnectivityManager about the active network, and StringUtils tests strings for special
 * characters or blank values. NetworkUtils keeps one shared instance, and every getInstance call
 * replaces its context, so later queries use the Context most recently passed in.
 */
package com.tellabex.android.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.text.DecimalFormat;
import java.text.Format;
import java.util.regex.Pattern;

public class BlueStoneContext {

    //Singleton Instance
    private static BlueStoneContext instance = null;

    public static synchronized BlueStoneContext getInstance() {

        if(instance == null) {
            instance = new BlueStoneContext();
        }
        return instance;

    }

    public static class NetworkUtils {

        private static NetworkUtils sharedInstance = null;
        private Context context;

        private NetworkUtils() {

        }

        public static synchronized NetworkUtils getInstance(Context context) {

            if (sharedInstance == null) {
                sharedInstance = new NetworkUtils();
            }

            // Set on every call, not only at creation, so callers that pass different Contexts all
            // share the latest one.
            sharedInstance.context = context;

            return sharedInstance;

        }

        public String getNetworkType(){

            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo connectedNetwork = cm.getActiveNetworkInfo();

            // With no active network this still reports "Wifi"; only an active non-Wi-Fi network
            // gives "MobileData".
            if(connectedNetwork == null){
                return "Wifi";
            }

            boolean isWiFi = connectedNetwork.getType() == ConnectivityManager.TYPE_WIFI;

            if (isWiFi) {
                return "Wifi";
            }
            return "MobileData";

        }

        public Boolean isConnected(){
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo connectedNetwork = cm.getActiveNetworkInfo();

            if(connectedNetwork != null && connectedNetwork.isConnected()){
                return true;
            }

            return false;
        }

    }

    public static class StringUtils {

        /**
         * Keeps at least three integer digits and two decimals with comma grouping: 5 formats as
         * 005.00, 1234.5 as 1,234.50.
         */
        static Format df = new DecimalFormat("###,###,000.00");

        public static boolean isMatches(String encodedParam) {
            // True when the trimmed text contains any of ~ ! @ # $ % ^ & * ( ) + - anywhere; a
            // null argument throws at trim.
            Pattern rx = Pattern
                    .compile(".*[\\~\\!\\@\\#\\$\\%\\^\\&\\*\\(\\)\\+\\-].*");
            return rx.matcher(encodedParam.trim()).matches();
        }


        public static boolean isNull(String param) {
            String istrim = param == null ? null : param.trim();
            boolean isTrue = false;
            // Null, whitespace-only and the exact text "null" after trimming all count as empty.
            if (istrim == null || istrim.equals("") || istrim.equals("null")) {
                isTrue = true;
            }
            return isTrue;
        }

    }

}
