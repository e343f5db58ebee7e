/*
 * Fetches the home page through fetchHomeData into a HomeViewModel and reads its homeData value as
 * a JSON array of sections. Gson parses each section into HomeFragmentResponse to get its key. The
 * test expects a carousel section and exactly three static banner sections. It then parses the
 * carousel's value into CarouselSectionData and checks that every item carries a design count.
 */
package com.tellabex.android.home

import android.os.Looper
import app.home2.HomeViewModel
import app.home2.fetchHomeData
import com.google.gson.Gson
import com.tellabex.android.ShopScreenTest
import com.tellabex.android.fragments.home.models.CarouselSectionData
import com.tellabex.android.fragments.home.models.HomeFragmentResponse
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home page sections come from the server through HomeFragmentRepo into the home view model and its section models. */
@RunWith(RobolectricTestRunner::class)
class HomePageDataTest : ShopScreenTest() {
    @Test
    fun homeSectionsLandInTheModels() {
        val viewModel = HomeViewModel()
        runBlocking { fetchHomeData(viewModel, "YOUR_ACCESS_TOKEN", "2_1_34", "Android") }
        // Idles the main looper so work the fetch left on the main thread has run before homeData
        // is read.
        shadowOf(Looper.getMainLooper()).idle()

        val sections = JSONArray(viewModel.homeData.value)
        val gson = Gson()
        val keys = (0 until sections.length()).map {
            // Only the key is needed here, so each section is reparsed from its JSON text rather
            // than mapped field by field.
            gson.fromJson(sections.getJSONObject(it).toString(), HomeFragmentResponse::class.java).key
        }
        assertTrue(keys.contains("carouselSection"))
        assertEquals(3, keys.count { it == "staticBannerSection" })

        // indexOf finds the first carousel section; keys and sections share positions because keys
        // was built in array order.
        val carousel = sections.getJSONObject(keys.indexOf("carouselSection")).getJSONObject("value")
        val data = gson.fromJson(carousel.toString(), CarouselSectionData::class.java)
        assertFalse(data.items.isEmpty())
        // the server counts the designs behind each carousel link
        assertTrue(data.items.all { !it.totalDesigns.isNullOrEmpty() })
    }
}
