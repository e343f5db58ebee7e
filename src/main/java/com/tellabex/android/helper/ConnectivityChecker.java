package com.tellabex.android.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Network state read by the image adapters (which image quality to ask for) and the IP address
 * sent with web-engage events.
 */
public class ConnectivityChecker {
    public static final int QUALITY_NONE = 0;
    public static final int QUALITY_CELLULAR = 1;
    public static final int QUALITY_WIFI = 2;

    private static ConnectivityChecker sInstance;
    private final ConnectivityManager connectivityManager;

    private ConnectivityChecker(Context context) {
        connectivityManager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static synchronized ConnectivityChecker getConnectivityInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ConnectivityChecker(context);
        }
        return sInstance;
    }

    /** QUALITY_WIFI on Wi-Fi or ethernet, QUALITY_CELLULAR on any other network, else QUALITY_NONE. */
    public static int getNetworkQuality() {
        if (sInstance == null || sInstance.connectivityManager == null) return QUALITY_NONE;
        NetworkCapabilities capabilities = sInstance.connectivityManager
                .getNetworkCapabilities(sInstance.connectivityManager.getActiveNetwork());
        if (capabilities == null) return QUALITY_NONE;
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return QUALITY_WIFI;
        }
        return QUALITY_CELLULAR;
    }

    /** The first IPv4 address of the device that is not a loopback address, or null. */
    public static String getLocalIpAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // No address can be read: none is sent
        }
        return null;
    }
}
