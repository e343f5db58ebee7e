package com.tellabex.android.activities.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.pincode.ProfileActivity;

import com.tellabex.android.R;
import com.tellabex.android.ShopScreenTest;
import com.tellabex.android.activities.product.browse_page.BrowsePageActivity;
import com.tellabex.android.activities.splash.SplashActivity;
import com.tellabex.android.constants.URLConstants;
import com.tellabex.android.helper.SharedPreferenceHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.Supplier;


/** The home screen's hamburger menu lists the shop's menu; an entry opens the browse page with its link, Try at Home its web page. */
@RunWith(RobolectricTestRunner.class)
public class HomeDrawerTest extends ShopScreenTest {
    /** Runs the main looper, with short sleeps for the network threads, until the value is there or 20 s pass. */
    private static <T> T idleUntil(Supplier<T> value) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        T found;
        while ((found = value.get()) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        return found;
    }

    /**
     * Runs the main looper and draws the screen, as the display does: the drawer slides open in
     * draw passes (Robolectric draws nothing by itself), until the value is there or 20 s pass.
     */
    private static <T> T drawUntil(View root, Supplier<T> value) throws InterruptedException {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        return idleUntil(() -> {
            root.draw(new Canvas(bitmap));
            return value.get();
        });
    }

    /** The clickable view holding the shown text view with exactly this text, or null. */
    private static View shownEntry(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            for (View p = view; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                if (p.isClickable()) return p;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownEntry(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static Intent started(Activity from, Class<? extends Activity> target) {
        for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(target.getName())) return next;
        }
        return null;
    }

    private HomeActivity home;
    private View root;

    /** Starts the app (splash, then home) and opens the drawer with the menu button; returns the slid-open drawer. */
    private View openDrawer() throws Exception {
        // a user who has passed the intro
        SharedPreferenceHandler.getInstance().setFirstInstall(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent homeIntent = idleUntil(() -> started(splash, HomeActivity.class));
        assertNotNull("the splash screen did not open the home screen", homeIntent);
        home = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup().get();
        root = home.getWindow().getDecorView();
        idleUntil(() -> root.findViewById(R.id.nav_menu_button).isShown() ? true : null);

        home.findViewById(R.id.nav_menu_button).performClick();
        View drawer = idleUntil(() -> home.getSupportFragmentManager().findFragmentByTag("Drawer") == null ? null
                : home.getSupportFragmentManager().findFragmentByTag("Drawer").getView());
        assertNotNull("the menu button did not open the drawer", drawer);
        assertNotNull("the drawer did not slide open", drawUntil(root, () -> drawer.isShown() ? true : null));
        return drawer;
    }

    @Test
    public void aDrawerEntryOpensTheBrowsePageWithItsLink() throws Exception {
        View drawer = openDrawer();
        // the person scrolls the drawer to its jewellery section
        ((RecyclerView) drawer.findViewById(R.id.drawer_list)).scrollToPosition(2);
        for (String entry : new String[]{"Rings", "Shop by style", "Diamond Rings"}) {
            View shown = drawUntil(root, () -> shownEntry(drawer, entry));
            assertNotNull("the drawer does not show " + entry, shown);
            shown.performClick();
        }

        Intent browse = idleUntil(() -> started(home, BrowsePageActivity.class));
        assertNotNull("the drawer entry did not open the browse page", browse);
        assertEquals("https://www.shop.example/jewellery/rings+diamond.html", browse.getDataString());
    }

    @Test
    public void theDrawersTryAtHomeOpensItsPage() throws Exception {
        View drawer = openDrawer();
        ((RecyclerView) drawer.findViewById(R.id.drawer_list)).scrollToPosition(4);
        View entry = drawUntil(root, () -> shownEntry(drawer, "Try at Home"));
        assertNotNull("the drawer does not show Try at Home", entry);
        entry.performClick();
        Intent tah = idleUntil(() -> started(home, ProfileActivity.class));
        assertNotNull("Try at Home did not open its page", tah);

        ProfileActivity page = Robolectric.buildActivity(ProfileActivity.class, tah).setup().get();
        String login = URLConstants.url_webview_common_login + SharedPreferenceHandler.getInstance().getAuthKey();
        assertEquals(login, shadowOf(page.getWebView()).getLastLoadedUrl());
        // the web view reports the login page started and finished
        WebViewClient client = shadowOf(page.getWebView()).getWebViewClient();
        client.onPageStarted(page.getWebView(), login, null);
        client.onPageFinished(page.getWebView(), login);
        assertEquals(URLConstants.url_tah, shadowOf(page.getWebView()).getLastLoadedUrl());
    }
}
