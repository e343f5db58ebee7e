package com.tellabex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tellabex.android.activities.introductory.IntroductoryActivity;
import com.tellabex.android.activities.main.HomeActivity;
import com.tellabex.android.activities.networkerror.ConnectionErrorActivity;
import com.tellabex.android.activities.splash.SplashActivity;
import com.tellabex.android.helper.DatabaseHelper;
import com.tellabex.android.helper.SharedPreferenceHandler;
import com.tellabex.android.models.myactivity.RecentItemModel;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import shopserver.ShopServer;

/**
 * The app's start: the splash screen loads the menu from the shop and opens the intro on a first
 * start (its card leads to the home screen, which shows the home sections the shop sends), the home
 * screen once the intro was passed; without the shop the splash opens the connection error screen.
 * Each start keeps the newest 10 recently viewed items, in their order.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends ShopScreenTest {
    /** The section titles (title[0], or label[0] for the search section) of the shop's home page data. */
    private static List<String> homeSectionTitles() throws Exception {
        String path = System.getProperty("shopserver.data", "stubs/shop-server/shop-data.json");
        JSONArray home = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), "UTF-8")).getJSONArray("home");
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < home.length(); i++) {
            JSONObject value = home.getJSONObject(i).optJSONObject("value");
            if (value == null) continue;
            for (String key : new String[]{"title", "label"}) {
                JSONArray texts = value.optJSONArray(key);
                if (texts != null && texts.length() > 0 && !texts.getString(0).isEmpty()) titles.add(texts.getString(0));
            }
        }
        return titles;
    }

    /** A shown text view whose text contains one of the given texts, or null. */
    private static TextView shownTextView(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown()) {
            String text = ((TextView) view).getText().toString();
            for (String t : texts) {
                if (text.contains(t)) return (TextView) view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = shownTextView(group.getChildAt(i), texts);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Runs the splash screen until it starts an activity of the given class; returns that intent (null if it never does). */
    private static Intent splashStarts(Class<? extends Activity> target) throws InterruptedException {
        return starts(Robolectric.buildActivity(SplashActivity.class).setup().get(), target);
    }

    /** Runs the looper until the activity starts an activity of the given class; returns that intent (null if it never does). */
    private static Intent starts(Activity splash, Class<? extends Activity> target) throws InterruptedException {
        Intent[] started = new Intent[1];
        idleUntil(() -> {
            for (Intent next; (next = shadowOf(splash).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(target.getName())) {
                    started[0] = next;
                }
            }
            return started[0] != null;
        });
        return started[0];
    }

    /** A user who has passed the intro: the splash opens home. */
    private static void returningUser() {
        SharedPreferenceHandler.getInstance().setFirstInstall(false);
    }

    @Test
    public void aFirstStartShowsTheIntroWhoseCardLeadsHomeWhichShowsTheShopsHomeSections() throws Exception {
        Intent intro = splashStarts(IntroductoryActivity.class);
        assertNotNull("the splash screen did not open the intro on a first start", intro);
        IntroductoryActivity introScreen = Robolectric.buildActivity(IntroductoryActivity.class, intro).setup().get();
        introScreen.findViewById(R.id.animation_card).performClick();
        Intent home = shadowOf(introScreen).getNextStartedActivity();
        assertEquals("the intro's card did not lead home", HomeActivity.class.getName(), home.getComponent().getClassName());

        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        List<String> titles = homeSectionTitles();
        assertTrue(titles.size() > 0);
        View root = activity.getWindow().getDecorView();
        TextView[] shown = new TextView[1];
        idleUntil(() -> (shown[0] = shownTextView(root, titles)) != null);

        assertNotNull("no home section title from the shop is shown, expected one of " + titles, shown[0]);
        TextView roundMenuTitle = activity.findViewById(R.id.round_menu_section_p).findViewById(R.id.tv_title);
        idleUntil(() -> roundMenuTitle.getText().length() > 0);
        assertEquals("Shop by category", roundMenuTitle.getText().toString());
        // the intro is passed: the next start opens home
        assertNotNull("the splash screen did not open the home screen once the intro was passed", splashStarts(HomeActivity.class));
    }

    @Test
    public void withoutTheShopTheSplashOpensTheConnectionErrorScreen() throws Exception {
        returningUser();
        server.stop();
        Intent error = splashStarts(ConnectionErrorActivity.class);

        assertNotNull("the splash screen did not open the connection error screen", error);
        assertEquals(SplashActivity.class.getName(), error.getStringExtra("class"));
        // retry starts the splash with CLEAR_TOP | SINGLE_TOP: a splash left below the error screen would get
        // that intent in onNewIntent, which asks the shop nothing; as on Android, a noHistory splash is gone
        Application app = RuntimeEnvironment.getApplication();
        assertTrue("the splash stays below the error screen, so retry never asks the shop again",
                (app.getPackageManager().getActivityInfo(new ComponentName(app, SplashActivity.class), 0).flags & ActivityInfo.FLAG_NO_HISTORY) != 0);

        // the shop is back: retry opens the splash again, which now reaches the home screen
        server = ShopServer.start();
        ConnectionErrorActivity errorScreen = Robolectric.buildActivity(ConnectionErrorActivity.class, error).setup().get();
        shadowOf(errorScreen).clearNextStartedActivities();
        errorScreen.findViewById(R.id.retry_btn).performClick();
        // retry is posted with a 500 ms delay: it runs once the main looper's clock has moved on that far
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent splash = shadowOf(errorScreen).getNextStartedActivity();
        assertNotNull("retry did not open the splash screen", splash);
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertTrue(errorScreen.isFinishing());
        assertNotNull("the splash screen did not open the home screen after retry",
                starts(Robolectric.buildActivity(SplashActivity.class, splash).setup().get(), HomeActivity.class));
    }

    @Test
    public void recentItemsKeepTheirOrderOverTwoStarts() throws Exception {
        returningUser();
        Dao<RecentItemModel, Integer> dao = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class).getRecentItemDao();
        List<String> newest = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            RecentItemModel item = new RecentItemModel();
            item.setItem(String.format("viewed-%02d", i));
            dao.create(item);
            if (i > 2) newest.add(item.getItem());
        }
        for (int start = 1; start <= 2; start++) {
            assertNotNull("the splash screen did not open the home screen", splashStarts(HomeActivity.class));
            List<String> kept = new ArrayList<>();
            for (RecentItemModel item : dao.queryBuilder().orderBy("id", true).query()) kept.add(item.getItem());
            assertEquals("recent items, oldest first, after start " + start, newest, kept);
        }
    }
}
