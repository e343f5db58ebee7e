/*
 * Opens the browse screen from a VIEW intent and waits for its products to show. It then opens the
 * filter screen through the filter button, ticks a category, and applies the filter. The filter
 * screen's result is handed back to the browse activity by hand, because these separately built
 * activities are not linked.
 */
package com.tellabex.android.activities.browsepage.filters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tellabex.android.ShopScreenTest;
import com.tellabex.android.R;
import com.tellabex.android.activities.product.browse_page.BrowsePageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/** A filter chosen on the filter screen narrows the browse page's list to the matching products. */
@RunWith(RobolectricTestRunner.class)
public class FiltersActivityTest extends ShopScreenTest {
    /**
     * Depth-first search that returns the first match in child order, or null. It matches only
     * shown TextViews, subclasses such as CheckBox included, whose whole text is equal to the
     * given text.
     */
    public static View viewWithText(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void choosingACategoryFilterNarrowsTheList() throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.example/jewellery/daily-wear.html"));
        BrowsePageActivity browse = Robolectric.buildActivity(BrowsePageActivity.class, intent).setup().get();
        // idleUntil only waits, for at most 20 s, and asserts nothing. A list that never loads
        // surfaces in the final assertion.
        idleUntil(() -> shownTexts(browse).contains("Aria Diamond Studs"));

        browse.findViewById(R.id.filter_button).performClick();
        // Holds the intent and request code that the filter button started for a result.
        ShadowActivity.IntentForResult toFilters = shadowOf(browse).getNextStartedActivityForResult();
        FiltersActivity filters = Robolectric.buildActivity(FiltersActivity.class, toFilters.intent).setup().get();
        View root = filters.getWindow().getDecorView();
        // The label includes the match count, so a different count in the shop data means no view
        // is found, and the cast below fails.
        idleUntil(() -> viewWithText(root, "Rings (2)") != null);
        ((CheckBox) viewWithText(root, "Rings (2)")).performClick();
        idleUntil(() -> filters.findViewById(R.id.filter_apply).isEnabled());
        filters.findViewById(R.id.filter_apply).performClick();

        // receiveResult pairs this intent with the browse screen's pending request, just as a
        // finished activity's result would be delivered.
        shadowOf(browse).receiveResult(toFilters.intent, shadowOf(filters).getResultCode(), shadowOf(filters).getResultIntent());
        idleUntil(() -> shownTexts(browse).contains("Classic Men's Band"));

        List<String> texts = shownTexts(browse);
        // Filtering must add both rings and drop the studs that were shown before.
        assertTrue("shown: " + texts, texts.contains("Aria Diamond Ring") && texts.contains("Classic Men's Band")
                && !texts.contains("Aria Diamond Studs"));
    }
}
