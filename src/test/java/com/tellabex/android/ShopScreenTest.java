package com.tellabex.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.tellabex.android.savenotifications.NotificationsDatabase;
import com.webengage.sdk.android.WebEngage;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

/**
 * Base of the screen and push tests, run against the stand-in shop server: each test has a new
 * application, so the app's singletons made with the last one are dropped (WebEngage's context is
 * the new one), and its own server.
 */
public abstract class ShopScreenTest {
    protected ShopServer server;

    @Before
    public void startServer() throws Exception {
        for (String[] f : new String[][]{{"com.tellabex.android.helper.ConnectionManager", "mConnectionManager"},
                {"com.tellabex.android.helper.SharedPreferenceHandler", "sSharedPreferenceHandler"},
                {"menu.MenuRepository", "instance"},
                {"com.tellabex.android.activities.main.repos.HomeActivityRepository", "instance"},
                {"com.tellabex.android.activities.main.screens.home.sources.HomeFragmentRepo", "instance"},
                {"app.repository.ApiRepository", "instance"},
                {"remote.ProductRepository", "instance"},
                {"otp.OtpViewModel", "instance"},
                {"app.viewmodel.ProductViewModel", "instance"},
                {"com.j256.ormlite.android.apptools.OpenHelperManager", "helper"}}) {
            java.lang.reflect.Field field = Class.forName(f[0]).getDeclaredField(f[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        // made again here, on the main thread, before a network thread asks for it half-built
        com.tellabex.android.helper.SharedPreferenceHandler.getInstance();
        NotificationsDatabase.instance = null;
        java.lang.reflect.Field engaged = WebEngage.class.getDeclaredField("context");
        engaged.setAccessible(true);
        engaged.set(WebEngage.get(), ApplicationProvider.getApplicationContext());
        server = ShopServer.start();
    }

    @After
    public void stopServer() throws InterruptedException {
        // the app's requests still under way answer in this test, and not into the next one's start:
        // the main looper runs until it has had nothing to do for half a second (at most 20 s)
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 20000;
        for (int quiet = 0; quiet < 10 && System.currentTimeMillis() < end; quiet = main.isIdle() ? quiet + 1 : 0) {
            main.idle();
            Thread.sleep(50);
        }
        if (server != null) server.stop();
    }

    /** Runs the main looper, with short sleeps for the network threads, until the condition holds or 20 s pass. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /** As idleUntil, and fails if the condition never held. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        idleUntil(condition);
        assertTrue(condition.getAsBoolean());
    }

    public static void shownTexts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) shownTexts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The texts of the activity's shown text views. */
    public static List<String> shownTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        shownTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }
}
