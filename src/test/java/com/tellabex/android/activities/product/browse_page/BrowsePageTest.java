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

import com.tellabex.android.ShopScreenTest;
import com.tellabex.android.R;
import com.tellabex.android.activities.goldcoinbrowsepage.browsepage.BrowsePageGoldCoinActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The browse page opened from a home category lists the shop's products of that category. */
@RunWith(RobolectricTestRunner.class)
public class BrowsePageTest extends ShopScreenTest {
    @Test
    public void aHomeCategoryListsTheShopsProductsOfThatCategory() throws Exception {
        // as the home screen's round menu sends it
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.example/jewellery/daily-wear.html"));
        BrowsePageActivity activity = Robolectric.buildActivity(BrowsePageActivity.class, intent).setup().get();

        idleUntil(() -> shownTexts(activity).contains("Aria Diamond Studs"));

        List<String> texts = shownTexts(activity);
        assertTrue("shown: " + texts, texts.contains("Aria Diamond Studs") && texts.contains("Aria Diamond Ring"));
    }

    /** The browse page for the home screen's daily-wear link, with its products shown. */
    static BrowsePageActivity dailyWear() throws InterruptedException {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.example/jewellery/daily-wear.html"));
        BrowsePageActivity activity = Robolectric.buildActivity(BrowsePageActivity.class, intent).setup().get();
        idleUntil(() -> shownTexts(activity).contains("Aria Diamond Studs"));
        return activity;
    }

    @Test
    public void sortingByPriceLowToHighPutsTheCheapestFirst() throws Exception {
        BrowsePageActivity activity = dailyWear();

        activity.findViewById(R.id.sort_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.filter_low_high).performClick();
        activity.findViewById(R.id.apply_label).performClick();
        idleUntil(() -> shownTexts(activity).contains("Aria Diamond Pendant"));

        List<String> texts = shownTexts(activity);
        // daily wear's cheapest design is the pendant (16,250), then the studs (20,162)
        assertTrue("shown: " + texts, texts.indexOf("Aria Diamond Pendant") >= 0
                && texts.indexOf("Aria Diamond Pendant") < texts.indexOf("Aria Diamond Studs"));
    }

    @Test
    public void theGoldCoinsLinkOpensTheGoldCoinPageWithTheShopsCoins() throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.example/jewellery/goldcoins.html"));
        BrowsePageActivity browse = Robolectric.buildActivity(BrowsePageActivity.class, intent).setup().get();
        Intent coins = shadowOf(browse).getNextStartedActivity();
        assertEquals(BrowsePageGoldCoinActivity.class.getName(), coins.getComponent().getClassName());

        BrowsePageGoldCoinActivity activity = Robolectric.buildActivity(BrowsePageGoldCoinActivity.class, coins).setup().get();
        // each coin is shown by its picture, named by the coin's title
        List<String> names = new ArrayList<>();
        idleUntil(() -> { names.clear(); imageNames(activity.getWindow().getDecorView(), names); return names.contains("500 milligram 24 KT Gold Coin"); });

        assertTrue("shown: " + names, names.contains("500 milligram 24 KT Gold Coin") && names.contains("1 GRAM 24 KT Gold Coin"));
    }

    static void imageNames(View view, List<String> out) {
        if (view instanceof android.widget.ImageView && view.isShown() && view.getContentDescription() != null) out.add(view.getContentDescription().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) imageNames(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
