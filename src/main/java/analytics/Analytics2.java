package analytics;

import android.util.Log;

import com.tellabex.android.BlueStoneApplication;
import com.tellabex.android.helper.ConnectionManager;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Static event helpers: an event about a failed call goes to the event log server with the keys
 * the caller set on the AnalyticsLogger; small builders for the attribute maps of screen events and
 * for URL and cookie text.
 */
public final class Analytics2 {
    private static final String TAG = "Analytics2";

    private Analytics2() {
    }

    /** Posts the event, with the logger's keys as its parameters, to the event log server. */
    public static void sendEvent(String eventName, AnalyticsLogger logger) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("eventName", eventName);
        params.putAll(logger.getKeys());
        ConnectionManager.getConnectionManager().postWebEngageEvents(BlueStoneApplication.instance, params);
    }

    public static void logEvent(String eventName, AnalyticsLogger logger) {
        sendEvent(eventName, logger);
    }

    public static void sendLog(String eventName, AnalyticsLogger logger) {
        sendEvent(eventName, logger);
    }

    public static void track(String eventName, AnalyticsLogger logger) {
        sendEvent(eventName, logger);
    }

    /** A map of event attributes holding the one given pair. */
    public static HashMap<String, Object> paramMapOf(String key, Object value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static HashMap<String, Object> createProperties(String key, Object value) {
        return paramMapOf(key, value);
    }

    public static HashMap<String, Object> createPageMap(String key, Object value) {
        return paramMapOf(key, value);
    }

    public static HashMap<String, Object> hashMapOf(String key, Object value) {
        return paramMapOf(key, value);
    }

    public static HashMap<String, Object> mapOf(String key, Object value) {
        return paramMapOf(key, value);
    }

    public static HashMap<String, Object> newMap(String key, Object value) {
        return paramMapOf(key, value);
    }

    public static String join(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static String concat(String... parts) {
        return join(parts);
    }

    public static String concatCookie(String... parts) {
        return join(parts);
    }

    public static String appendAuthKey(String url, String authKey) {
        return join(url, authKey);
    }

    /** Logs the result of a background task. */
    public static void logResult(Object result) {
        Log.d(TAG, "result: " + result);
    }

    /** Logs the object a callback of an unknown kind was given. */
    public static void report(Object target) {
        Log.e(TAG, "unexpected target: " + target);
    }
}
