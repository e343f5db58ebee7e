/*
 * Robolectric tests of the single store page, opened from a store card exactly as
 * StoreActionListener starts it. openIndiranagar builds a bare activity as the card's context,
 * lets the listener start the store page, and builds that page from the recorded intent. pickCity
 * and pickStores open the header's fragment lists, lay out their recycler views and click rows by
 * name. Expected design counts come from designCount, which reads the shop data JSON file, so the
 * assertions follow that file's contents.
 */
package com.tellabex.android.activities.store

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.product.StoreActionListener
import com.tellabex.android.BlueStoneApplication
import com.tellabex.android.ShopScreenTest
import com.tellabex.android.activities.store.singleStore.StoreActivity
import com.tellabex.android.helper.SharedPreferenceHandler
import com.tellabex.android.repository.product.model.NewStoreResponse
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import storeui.CityListFragment
import storeui.StoresListFragment
import java.io.File
import java.time.Duration

/**
 * The store page, opened as a store card opens it (cityName, sid = the store id in Base64, sidUrl),
 * shows the store's card and its designs from the stand-in server; picking another city in the city
 * list shows that city's designs and lists its stores.
 */
@RunWith(RobolectricTestRunner::class)
class StoreActivityTest : ShopScreenTest() {
    /** As the base's, then a little more, for the pages the last frame started. */
    private fun idleUntil(condition: () -> Boolean) {
        // Uses the base class's polling, then advances the main looper by 100 ms of virtual time
        // so that work posted by the last frame also runs.
        ShopScreenTest.idleUntil(condition)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** The designs the stand-in data gives the stores of the city, or its one store (those that are products). */
    private fun designCount(city: String, store: String? = null): Int {
        // The file path comes from the shopserver.data system property and falls back to the stubs
        // file.
        val data = JSONObject(File(System.getProperty("shopserver.data", "stubs/shop-server/shop-data.json")).readText())
        // Collects the ids of every product, so design ids that name no product are left out of
        // the count.
        val products = data.getJSONArray("products").let { a -> (0 until a.length()).map { a.getJSONObject(it).getInt("id") }.toSet() }
        val stores = data.getJSONArray("stores")
        // Keeps the city's stores, or only the named store when one is given, and joins their
        // design id lists; toSet counts a design shared by two stores once, so two stores listing
        // 4 and 5 designs with 2 in common give 7.
        return (0 until stores.length()).map { stores.getJSONObject(it) }.filter { it.getString("city") == city && (store == null || it.getString("name") == store) }
            .flatMap { s -> s.getJSONArray("designs").let { a -> (0 until a.length()).map { a.getInt(it) } } }
            .filter { it in products }.toSet().size
    }

    /** Opens the store page as the store locator's store card does for the Indiranagar store (id 1). */
    private fun openIndiranagar(): StoreActivity {
        // A bare activity serves as the card's context, so the intent the listener starts can be
        // read from its shadow.
        val locator = Robolectric.buildActivity(Activity::class.java).setup().get()
        val card = NewStoreResponse("Indiranagar Store", "Bengaluru", null, null, null, null, null, null, null, null, null, null, 1, true, arrayListOf())
        // The listener is clicked with a throwaway view, and it starts the store page from
        // locator.
        StoreActionListener(card, locator, 1).onClick(View(locator))
        val intent: Intent = shadowOf(locator).nextStartedActivity
        val activity = Robolectric.buildActivity(StoreActivity::class.java, intent).setup().get()
        // Waits for both the selected store and a non-empty product list, because the two load
        // separately.
        idleUntil { activity.selectedStore != null && (activity.binding.productsList.adapter?.itemCount ?: 0) > 0 }
        return activity
    }

    @Test
    fun storePageShowsTheStoreAndItsDesigns() {
        val activity = openIndiranagar()

        val card = activity.binding.includedGallery
        assertEquals(View.VISIBLE, activity.binding.detailsLayout.visibility)
        assertEquals("Indiranagar Store, Bengaluru", card.distanceView.text.toString())
        assertEquals("12, 100 Feet Road, HAL 2nd Stage, Indiranagar, Bengaluru", card.addressView.text.toString())
        assertEquals("10:30 AM - 9:00 PM", card.hoursView.text.toString())
        assertEquals("Bengaluru", activity.binding.includedDetails.titleText.text.toString())
        // a store's page hides the header row with its "All N Designs in ..."
        assertEquals(false, activity.binding.includedDetails.footerText.isShown)
        assertEquals("Browse 9 Jewellery Designs in Indiranagar Store, Bengaluru", activity.binding.browseTitle.text.toString())
        assertEquals(9, activity.binding.productsList.adapter!!.itemCount)
    }

    @Test
    fun pickingAnotherCityShowsItsDesignsAndStores() {
        val activity = openIndiranagar()

        pickCity(activity, "Mumbai")
        // The expected count is worked out from the data file instead of being fixed, so changes
        // to the Mumbai stores need no edit here.
        val expected = designCount("Mumbai")
        // Waits for the title and the adapter count together, since the title can change before
        // the list does.
        idleUntil { activity.binding.browseTitle.text.endsWith("in Mumbai") && activity.binding.productsList.adapter?.itemCount == expected }

        assertEquals("Browse $expected Jewellery Designs in Mumbai", activity.binding.browseTitle.text.toString())
        assertEquals(expected, activity.binding.productsList.adapter!!.itemCount)
        assertEquals("Mumbai", activity.binding.includedDetails.titleText.text.toString())

        // the header then lists the city's stores
        activity.binding.includedDetails.rootLayout.performClick()
        // Tapping the header adds a StoresListFragment, and the test waits until it is attached
        // before reading it.
        idleUntil { activity.supportFragmentManager.fragments.any { it is StoresListFragment } }
        val stores = (activity.supportFragmentManager.fragments.first { it is StoresListFragment } as StoresListFragment).binding!!.recyclerView as RecyclerView
        // The recycler view is laid out by hand so its rows exist before their names are read.
        layOut(stores)
        assertEquals(listOf("Bandra Store, Mumbai", "Fort Store, Mumbai"),
            (0 until stores.childCount).map { stores.getChildAt(it).findViewById<android.widget.TextView>(com.tellabex.android.R.id.item_name).text.toString() })
    }

    @Test
    fun theStoreHeartAddsTheDesignToTheSignedInUsersWishlist() {
        // The app's own API client is used directly, both to sign in and later to read the
        // wishlist back.
        val api = BlueStoneApplication.instance.appComponent.apiProvider.get()
        val user = api.login("asha@shop.example", "secret123").execute().body()!!.data
        // The session and auth key are saved before the page opens, so the page starts with a
        // signed-in user.
        SharedPreferenceHandler.getInstance().createLoginSession(user.name, user.email, user.mobileNumber, user.userId)
        SharedPreferenceHandler.getInstance().authKey = user.authKey
        val activity = openIndiranagar()
        val designs = activity.binding.productsList
        layOut(designs)

        // The heart on the first laid-out row is tapped, and storeDesigns[0] is expected to be
        // that row's design.
        designs.getChildAt(0).findViewById<View>(com.tellabex.android.R.id.item_design_like).performClick()
        // Polls the wishlist through the API until it holds an item, because the heart's request
        // finishes after the click.
        idleUntil { api.getWishlist().execute().body()!!.wishlist.isNotEmpty() }

        assertEquals(listOf(activity.storeDesigns[0].designName), api.getWishlist().execute().body()!!.wishlist.map { it.title })
    }

    @Test
    fun pickingOneStoreShowsThatStoreAndPickingBothShowsTheCityOnce() {
        val activity = openIndiranagar()
        // Picks the city the page already shows, which gives a store list for Bengaluru.
        pickCity(activity, "Bengaluru")
        idleUntil { activity.binding.browseTitle.text.endsWith("in Bengaluru") }

        pickStores(activity, "Jayanagar Store, Bengaluru")
        val jayanagar = designCount("Bengaluru", "Jayanagar Store")
        idleUntil { activity.binding.browseTitle.text.contains("Jayanagar") }
        assertEquals("Browse $jayanagar Jewellery Designs in Jayanagar Store, Bengaluru", activity.binding.browseTitle.text.toString())
        assertEquals(jayanagar, activity.binding.productsList.adapter!!.itemCount)

        // Ticking both stores should show the city's title and its combined design count, not a
        // list of store names.
        pickStores(activity, "Indiranagar Store, Bengaluru", "Jayanagar Store, Bengaluru")
        val city = designCount("Bengaluru")
        idleUntil { activity.binding.browseTitle.text.endsWith("in Bengaluru") }
        assertEquals("Browse $city Jewellery Designs in Bengaluru", activity.binding.browseTitle.text.toString())
        assertEquals(city, activity.binding.productsList.adapter!!.itemCount)
    }

    /** The header's city opens the city list; a person picks the city. */
    private fun pickCity(activity: StoreActivity, name: String) {
        // Tapping the header's city title opens the city list, which is then found by its tag.
        activity.binding.includedDetails.titleText.performClick()
        idleUntil { activity.supportFragmentManager.findFragmentByTag(CityListFragment.tag) != null }
        val cities = (activity.supportFragmentManager.findFragmentByTag(CityListFragment.tag) as CityListFragment).binding!!.recyclerView as RecyclerView
        // first throws if no laid-out row has the name, so the city has to fall within the 1920
        // pixel area that layOut creates rows for.
        layOut(cities)
        (0 until cities.childCount).map { cities.getChildAt(it) }
            .first { it.findViewById<android.widget.TextView>(com.tellabex.android.R.id.item_name)?.text == name }
            .findViewById<View>(com.tellabex.android.R.id.item_name).performClick()
    }

    /** The header opens the city's store list; a person ticks the stores and confirms. */
    private fun pickStores(activity: StoreActivity, vararg names: String) {
        activity.binding.includedDetails.rootLayout.performClick()
        // Also waits for the binding, because the fragment's views are created after it is added.
        idleUntil { activity.supportFragmentManager.fragments.any { it is StoresListFragment && it.binding != null } }
        // last takes the newest store list, since an earlier one may still be held by the fragment
        // manager after a previous pick.
        val sheet = activity.supportFragmentManager.fragments.last { it is StoresListFragment } as StoresListFragment
        val stores = sheet.binding!!.recyclerView as RecyclerView
        layOut(stores)
        (0 until stores.childCount).map { stores.getChildAt(it).findViewById<android.widget.TextView>(com.tellabex.android.R.id.item_name) }
            .filter { it.text.toString() in names }.forEach { it.performClick() }
        (sheet.binding!!.textView as View).performClick()
    }

    /**
     * Measures and lays the view out at a fixed 1080 by 1920, so a recycler view creates rows only
     * for that area.
     */
    private fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }
}
