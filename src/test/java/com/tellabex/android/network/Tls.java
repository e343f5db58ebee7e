package com.tellabex.android.network;

import javax.net.ssl.HttpsURLConnection;

/**
 * Loads the JDK's TLS classes on the test thread. The application's start makes Facebook and
 * Firebase open HTTPS connections on their own threads; when the JDK's TLS classes are first
 * loaded there, under Robolectric, their loading fails and stays failed for the whole JVM, so
 * Volley (HttpsURLConnection) could no longer reach the stand-in server. Call it from the static
 * block of a test class that starts BlueStoneApplication.
 */
public final class Tls {
    private Tls() {
    }

    public static void load() {
        try {
            HttpsURLConnection.getDefaultSSLSocketFactory().createSocket().close();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
