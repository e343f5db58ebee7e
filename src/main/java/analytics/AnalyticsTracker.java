package analytics;

import android.net.Uri;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.tellabex.android.BlueStoneApplication;

/**
 * The app's Firebase Analytics events: taps on home sections and buttons, browse pages and
 * categories viewed, deep links opened. The FirebaseAnalytics instance is also open to callers
 * that log their own events (under each name they read it by).
 */
public final class AnalyticsTracker {
    public static final AnalyticsTracker instance = new AnalyticsTracker();

    public final FirebaseAnalytics firebaseAnalytics;
    public final FirebaseAnalytics analytics;
    public final FirebaseAnalytics logger;
    public final FirebaseAnalytics eventLogger;
    public final String currency = "INR";

    private AnalyticsTracker() {
        firebaseAnalytics = FirebaseAnalytics.getInstance(BlueStoneApplication.instance);
        analytics = firebaseAnalytics;
        logger = firebaseAnalytics;
        eventLogger = firebaseAnalytics;
    }

    public static AnalyticsTracker getInstance() {
        return instance;
    }

    public AnalyticsTracker getTracker() {
        return this;
    }

    /** A tap on an item (title) of a home section (section). */
    public void trackSectionClick(String title, String section) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, section);
        params.putString(FirebaseAnalytics.Param.ITEM_ID, title);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }

    public void track(String title, String section) {
        trackSectionClick(title, section);
    }

    public void trackEvent(String title, String section) {
        trackSectionClick(title, section);
    }

    public void trackButtonPressed(String title, String section) {
        trackSectionClick(title, section);
    }

    /** A browse page of the given category or search text was shown. */
    public void trackBrowsePage(String category) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, category);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST, params);
    }

    public void trackCategory(String category) {
        trackBrowsePage(category);
    }

    /** A screen was opened from a link (fromLink) with the given URI. */
    public void trackDeepLink(boolean fromLink, Uri uri) {
        Bundle params = new Bundle();
        params.putString("url", String.valueOf(uri));
        params.putBoolean("from_link", fromLink);
        firebaseAnalytics.logEvent("deep_link_opened", params);
    }

    public void trackPageView(boolean fromLink, Uri uri) {
        trackDeepLink(fromLink, uri);
    }

    public void track(boolean fromLink, Uri uri) {
        trackDeepLink(fromLink, uri);
    }
}
