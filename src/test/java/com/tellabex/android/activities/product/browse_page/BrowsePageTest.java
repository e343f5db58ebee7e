/*
 * Robolectric tests that drive the product browse page and the gold coin page the way a user
 * would, starting from the view intents the app sends. Each test builds an activity from an intent
 * and then polls with the base class's idleUntil or waitFor until known products appear, because
 * the lists fill after setup. Filtering goes through filter, which takes the for-result intent the
 * browse page records, runs the filter screen itself and hands its result back. The coin sheet
 * choices go through choose and pick, and imageNames reads coin titles from picture content
 * descriptions.
 */
package com.tellabex.android.activities.product.browse_page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellabex.android.ShopScreenTest;
import com.tellabex.android.R;
import com.tellabex.android.activities.browsepage.filters.FiltersActivity;
import com.tellabex.android.activities.browsepage.filters.FiltersActivityTest;
import com.tellabex.android.activities.goldcoinbrowsepage.browsepage.BrowsePageGoldCoinActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** The browse page opened from a home category lists the shop's products of that category. */
@RunWith(RobolectricTestRunner.class)
public class BrowsePageTest extends ShopScreenTest {
    @Test
    public void aHomeCategoryListsTheShopsProductsOfThatCategory() throws Exception {
        // as the home screen's round menu sends it
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.example/jewellery/daily-wear.html"));
        // setup() takes the activity through create, start and resume and makes its window
        // visible, so shownTexts can search its views.
        BrowsePageActivity activity = Robolectric.buildActivity(BrowsePageActivity.class, intent).setup().get();

        // The product list fills only after the activity is built, so the test waits for one known
        // name before it reads what is shown.
        idleUntil(() -> shownTexts(activity).contains("Aria Diamond Studs"));

        List<String> texts = shownTexts(activity);
        // Both names must be present, and the shown texts go into the message so a failure reports
        // what the page actually held.
        assertTrue("shown: " + texts, texts.contains("Aria Diamond Studs") && texts.contains("Aria Diamond Ring"));
    }

    /** The browse page for the home screen's daily-wear link, with its products shown. */
    static BrowsePageActivity dailyWear() throws InterruptedException {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.example/jewellery/daily-wear.html"));
        BrowsePageActivity activity = Robolectric.buildActivity(BrowsePageActivity.class, intent).setup().get();
        // Returns only once the studs are shown, so callers tap the sort and filter controls on a
        // page that is already filled.
        idleUntil(() -> shownTexts(activity).contains("Aria Diamond Studs"));
        return activity;
    }

    @Test
    public void sortingByPriceLowToHighPutsTheCheapestFirst() throws Exception {
        BrowsePageActivity activity = dailyWear();

        activity.findViewById(R.id.sort_button).performClick();
        // The sort button's panel is attached through work posted to the main looper, so the
        // looper is idled before the low-to-high option is looked up and clicked.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.filter_low_high).performClick();
        // Picking an option does not sort on its own; the sort is sent by the apply label.
        activity.findViewById(R.id.apply_label).performClick();
        // Re-sorting replaces the list, so the test waits until the pendant appears before it
        // compares positions.
        idleUntil(() -> shownTexts(activity).contains("Aria Diamond Pendant"));

        List<String> texts = shownTexts(activity);
        // daily wear's cheapest design is the pendant (16,250), then the studs (20,162)
        assertTrue("shown: " + texts, texts.indexOf("Aria Diamond Pendant") >= 0
                && texts.indexOf("Aria Diamond Pendant") < texts.indexOf("Aria Diamond Studs"));
    }

    /** Opens the page's filter screen, taps each text there (a category or an item; "Reset"), applies and hands the answer back. */
    private static void filter(BrowsePageActivity browse, String... taps) throws InterruptedException {
        browse.findViewById(R.id.filter_button).performClick();
        // Robolectric records the filter screen's start instead of running it, and the recorded
        // intent is then used to build the filter screen with the same extras the browse page set.
        ShadowActivity.IntentForResult toFilters = shadowOf(browse).getNextStartedActivityForResult();
        FiltersActivity filters = Robolectric.buildActivity(FiltersActivity.class, toFilters.intent).setup().get();
        View root = filters.getWindow().getDecorView();
        for (String text : taps) {
            // Before each tap, waits until apply is enabled and the text is on screen, because the
            // filter screen loads its options after setup.
            waitFor(() -> filters.findViewById(R.id.filter_apply).isEnabled() && FiltersActivityTest.viewWithText(root, text) != null);
            View view = FiltersActivityTest.viewWithText(root, text);
            while (!view.isClickable()) view = (View) view.getParent(); // a category is tapped on its row
            view.performClick();
        }
        // Waits for apply to be enabled before tapping it, and this also holds when no taps were
        // given.
        waitFor(() -> filters.findViewById(R.id.filter_apply).isEnabled());
        filters.findViewById(R.id.filter_apply).performClick();
        // The filter screen's result code and data are delivered to the browse page against the
        // original request intent, which runs the page's result handling as if the screen had
        // returned.
        shadowOf(browse).receiveResult(toFilters.intent, shadowOf(filters).getResultCode(), shadowOf(filters).getResultIntent());
    }

    private static List<String> designs(BrowsePageActivity activity) {
        // The names are sorted, so assertions on this list ignore the order the page shows them
        // in.
        return activity.getDesignItemsList().stream().map(d -> d.getDesignName()).sorted().collect(Collectors.toList());
    }

    private static BrowsePageActivity open(String url) throws InterruptedException {
        BrowsePageActivity activity = Robolectric.buildActivity(BrowsePageActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup().get();
        // Waits for at least one design rather than a given count, so tests that need a count wait
        // again.
        waitFor(() -> !activity.getDesignItemsList().isEmpty());
        return activity;
    }

    @Test
    public void aPriceBandListsTheDesignsInThatBand() throws Exception {
        BrowsePageActivity activity = open("https://www.shop.example/jewellery/rings.html");

        // Taps the Price category and then the band whose label carries its count of 5.
        filter(activity, "Price", "20,000 - 40,000 (5)");
        // Waits for exactly five designs, the band's count, because the list is replaced once the
        // filter result arrives.
        idleUntil(() -> activity.getDesignItemsList().size() == 5);

        assertEquals(List.of("Aria Diamond Ring", "Classic Men's Band", "Lotus Bloom Ring", "Platinum Promise Band", "Ruby Petal Ring"), designs(activity));
    }

    @Test
    public void resetGoesBackToAllTheCategorysDesigns() throws Exception {
        // With rose-gold added to rings in the URL, the page opens with a narrower list of four
        // designs.
        BrowsePageActivity activity = open("https://www.shop.example/jewellery/rings+rose-gold.html");
        assertEquals(4, activity.getDesignItemsList().size());

        filter(activity, "Reset");
        // Waits only until the count moves away from four, and the assertion then checks the full
        // list of seven.
        idleUntil(() -> activity.getDesignItemsList().size() != 4);

        assertEquals(List.of("Aria Diamond Ring", "Classic Men's Band", "Eternal Solitaire Ring", "Halo Solitaire Ring", "Lotus Bloom Ring",
                "Platinum Promise Band", "Ruby Petal Ring"), designs(activity));
    }

    @Test
    public void theGoldCoinsLinkOpensTheGoldCoinPageWithTheShopsCoins() throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.example/jewellery/goldcoins.html"));
        BrowsePageActivity browse = Robolectric.buildActivity(BrowsePageActivity.class, intent).setup().get();
        // For this URL the browse page starts the coin page instead of listing products, and
        // getNextStartedActivity returns the intent it recorded.
        Intent coins = shadowOf(browse).getNextStartedActivity();
        assertEquals(BrowsePageGoldCoinActivity.class.getName(), coins.getComponent().getClassName());

        // The coin page is built from the recorded intent, so it gets whatever extras the browse
        // page put in.
        BrowsePageGoldCoinActivity activity = Robolectric.buildActivity(BrowsePageGoldCoinActivity.class, coins).setup().get();
        // each coin is shown by its picture, named by the coin's title
        List<String> names = new ArrayList<>();
        // The list is cleared on each poll, so names from an earlier layout do not carry over into
        // the check.
        idleUntil(() -> { names.clear(); imageNames(activity.getWindow().getDecorView(), names); return names.contains("500 milligram 24 KT gold coin"); });

        assertTrue("shown: " + names, names.contains("500 milligram 24 KT gold coin") && names.contains("1 GRAM 24 KT gold coin"));
    }

    @Test
    public void eachCoinFilterRowOpensItsOwnChoiceAndAnyPurityKeepsTheChosenWeight() throws Exception {
        // as search opens it: with the weight row
        BrowsePageGoldCoinActivity activity = Robolectric.buildActivity(BrowsePageGoldCoinActivity.class).setup().get();
        List<String> names = new ArrayList<>();
        idleUntil(() -> { names.clear(); imageNames(activity.getWindow().getDecorView(), names); return names.contains("500 milligram 24 KT gold coin"); });

        // Picks the 1 gram weight first and then sets purity to ALL, so the check that follows
        // shows ALL still keeps the chosen weight.
        choose(activity, R.id.weight_seek_bar_layout, "Weight (Gram)", "1 GRAM");
        choose(activity, R.id.purity_seek_bar_layout, "Purity", "ALL");
        idleUntil(() -> { names.clear(); imageNames(activity.getWindow().getDecorView(), names); return !names.contains("500 milligram 24 KT gold coin"); });

        // Drops the descriptions of other pictures on the page, leaving only coin titles.
        names.removeIf(name -> !name.endsWith("gold coin"));
        assertEquals(List.of("1 GRAM 24 KT gold coin"), names);
    }

    @Test
    public void theOpenPuritySheetComesBackWithItsChoicesWhenThePageIsRecreated() throws Exception {
        // The controller is kept because recreate needs it and swaps in a new activity, so every
        // later read goes through page.get().
        ActivityController<BrowsePageGoldCoinActivity> page = Robolectric.buildActivity(BrowsePageGoldCoinActivity.class).setup();
        List<String> names = new ArrayList<>();
        idleUntil(() -> { names.clear(); imageNames(page.get().getWindow().getDecorView(), names); return names.contains("500 milligram 24 KT gold coin"); });
        // The purity sheet is left open here, so it is part of the state that recreate has to
        // carry over.
        page.get().findViewById(R.id.purity_seek_bar_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // recreate saves the activity's state, destroys it and builds a new one from that state.
        page.recreate();
        idleUntil(() -> { names.clear(); imageNames(page.get().getWindow().getDecorView(), names); return names.contains("500 milligram 24 KT gold coin"); });
        // pick reads the sheet through the new activity, so this fails if the sheet did not come
        // back with its title and choices.
        pick(page.get(), "Purity", "22 KT");
        idleUntil(() -> { names.clear(); imageNames(page.get().getWindow().getDecorView(), names); return !names.contains("500 milligram 24 KT gold coin"); });

        names.removeIf(name -> !name.endsWith("gold coin"));
        assertEquals(List.of("5 GRAM 22 KT gold coin"), names);
    }

    /** Taps the filter row, checks the sheet it opens and taps the choice there. */
    private static void choose(BrowsePageGoldCoinActivity activity, int row, String title, String choice) {
        activity.findViewById(row).performClick();
        // The row's click attaches its sheet through posted work, so the looper is idled before
        // pick reads the sheet.
        shadowOf(Looper.getMainLooper()).idle();
        pick(activity, title, choice);
    }

    /** Checks the open sheet's title and taps the choice there. */
    private static void pick(BrowsePageGoldCoinActivity activity, String title, String choice) {
        // requireView throws when the sheet's view has not been created, so pick works only while
        // a sheet is open.
        View sheet = activity.getWeightAndPurityBottomSheet().requireView();
        assertEquals(title, ((TextView) sheet.findViewById(R.id.titleView)).getText().toString());
        RecyclerView options = sheet.findViewById(R.id.recyclerView);
        // The options list has not been laid out in the test window, so it is measured and laid
        // out at a fixed 1080 by 1920 to create its rows before they are read.
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        options.layout(0, 0, 1080, 1920);
        // Every laid-out row is checked, and each row whose text equals the choice is clicked.
        for (int i = 0; i < options.getChildCount(); i++) {
            TextView option = (TextView) options.getChildAt(i); // each choice is a radio button
            if (option.getText().toString().equals(choice)) option.performClick();
        }
        // Idles so that work posted by the click runs before the caller starts polling.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void imageNames(View view, List<String> out) {
        // isShown checks every ancestor, so pictures inside a hidden parent are skipped, and so
        // are pictures with no description.
        if (view instanceof android.widget.ImageView && view.isShown() && view.getContentDescription() != null) out.add(view.getContentDescription().toString());
        if (view instanceof ViewGroup) {
            // Recurses depth first, so names come out in view-tree order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) imageNames(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
