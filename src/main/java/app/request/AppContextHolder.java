package app.request;

import com.facebook.FacebookSdk;

/** The Facebook SDK settings the application turns on at start-up, in the order it calls them. */
public class AppContextHolder {
    public static void configure() {
        FacebookSdk.setAutoInitEnabled(true);
    }

    public static void initialize() {
        FacebookSdk.fullyInitialize();
    }

    public static void prepare() {
        FacebookSdk.setAutoLogAppEventsEnabled(true);
    }

    public static void start() {
        FacebookSdk.setAdvertiserIDCollectionEnabled(true);
    }
}
