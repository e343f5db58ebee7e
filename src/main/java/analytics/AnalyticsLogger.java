package analytics;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * App-wide logger of failed calls: callers set keys (user, API, parameters, status) and then record
 * the error, which is logged with the keys set so far. Analytics2.sendEvent reads the keys to send
 * them as an event.
 */
public class AnalyticsLogger {
    private static final String TAG = "AnalyticsLogger";
    private static AnalyticsLogger sInstance;

    private final Map<String, String> keys = new LinkedHashMap<>();
    private boolean enabled;

    public static synchronized AnalyticsLogger getInstance() {
        if (sInstance == null) {
            sInstance = new AnalyticsLogger();
        }
        return sInstance;
    }

    /** Starts recording; errors logged before this are dropped. */
    public void initialize() {
        enabled = true;
    }

    public void put(String key, String value) {
        synchronized (keys) {
            keys.put(key, value == null ? "" : value);
        }
    }

    public void d(String key, String value) {
        put(key, value);
    }

    public void addParam(String key, String value) {
        put(key, value);
    }

    /** The keys set so far, in the order they were first set. */
    public Map<String, String> getKeys() {
        synchronized (keys) {
            return new LinkedHashMap<>(keys);
        }
    }

    public void logError(Throwable throwable) {
        if (enabled) {
            Log.e(TAG, "error " + getKeys(), throwable);
        }
    }

    public void b(Throwable throwable) {
        logError(throwable);
    }

    /** A breadcrumb for later error reports. */
    public void log(String message) {
        if (enabled) {
            Log.i(TAG, message);
        }
    }

    /** The user the following error reports belong to. */
    public void setUserId(String userId) {
        put("user_id", userId);
    }
}
