/*
 * Robolectric test of search from typed text to the browse page. It waits for the opening list,
 * sets the query text, and waits for a suggested search and a product to appear. It then taps the
 * suggested search, builds the browse page from the intent the search screen recorded, and checks
 * that the page lists the ring but not the studs.
 */
package com.tellabex.android.activities.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellabex.android.ShopScreenTest;
import com.tellabex.android.R;
import com.tellabex.android.activities.product.browse_page.BrowsePageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Typing in search lists the shop's suggestions; picking a suggested search opens its products. */
@RunWith(RobolectricTestRunner.class)
public class NewSearchActivityTest extends ShopScreenTest {
    @Test
    public void typingSuggestsSearchesAndAPickOpensItsProducts() throws Exception {
        // as the home screen's search bar opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewSearchActivity.class);
        intent.putExtra("callApi", true);
        NewSearchActivity search = Robolectric.buildActivity(NewSearchActivity.class, intent).setup().get();

        idleUntil(() -> shownTexts(search).contains("gold coins")); // the trending searches the screen opens with
        ((EditText) search.findViewById(R.id.search_edit_text)).setText("ring");
        // Waits for both the suggested search and the product, as they may appear at different
        // times.
        idleUntil(() -> shownTexts(search).contains("rings") && shownTexts(search).contains("Aria Diamond Ring"));
        List<String> texts = shownTexts(search);
        assertTrue("shown: " + texts, texts.contains("rings") && texts.contains("Aria Diamond Ring"));

        View rings = null;
        RecyclerView trending = search.findViewById(R.id.trending_list);
        // Looks through the laid-out rows of the trending list; when more than one row is titled
        // rings, the last one is kept.
        for (int i = 0; i < trending.getChildCount(); i++) {
            View title = trending.getChildAt(i).findViewById(R.id.suggestion_text);
            if (((TextView) title).getText().toString().equals("rings")) rings = title;
        }
        rings.performClick();
        // The tap starts the browse page, and Robolectric records that intent so the test can
        // build the page from it.
        Intent results = shadowOf(search).getNextStartedActivity();
        assertEquals(BrowsePageActivity.class.getName(), results.getComponent().getClassName());

        BrowsePageActivity browse = Robolectric.buildActivity(BrowsePageActivity.class, results).setup().get();
        idleUntil(() -> shownTexts(browse).contains("Aria Diamond Ring"));
        List<String> found = shownTexts(browse);
        // The studs must be absent, which shows the opened page lists only the search's products.
        assertTrue("shown: " + found, found.contains("Aria Diamond Ring") && !found.contains("Aria Diamond Studs"));
    }
}
