package com.tellabex.android.activities.store

import android.content.Intent
import android.os.Looper
import android.view.View
import app.repository.ApiRepository
import com.tellabex.android.BlueStoneApplication
import com.tellabex.android.activities.store.singleStore.StoreActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServer
import java.time.Duration

/**
 * The store page, opened as a store card opens it (city, sid and sidUrl extras), gets the stores by
 * city from the stand-in server and shows the chosen store's card and city header.
 */
@RunWith(RobolectricTestRunner::class)
class StoreActivityTest {
    private lateinit var server: ShopServer

    @Before
    fun startServer() {
        // the app's singletons keep the application they were made with; each test has a new one
        for ((cls, name) in listOf(
            "com.tellabex.android.helper.ConnectionManager" to "mConnectionManager",
            "com.tellabex.android.helper.SharedPreferenceHandler" to "sSharedPreferenceHandler",
            ApiRepository::class.java.name to "instance"
        )) {
            val field = Class.forName(cls).getDeclaredField(name)
            field.isAccessible = true
            field.set(null, null)
        }
        server = ShopServer.start()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    @Test
    fun storePageShowsTheStoreFromTheServer() {
        // the sid is the one the server's stores-details answer gives the store
        val intent = Intent(BlueStoneApplication.instance, StoreActivity::class.java)
            .putExtra("cityName", "Bengaluru")
            .putExtra("sid", "blr-indiranagar")
            .putExtra("sidUrl", "indiranagar-store-bengaluru")
        val activity = Robolectric.buildActivity(StoreActivity::class.java, intent).setup().get()

        val card = activity.binding.includedGallery
        val end = System.currentTimeMillis() + 20000
        while (activity.selectedStore == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        assertEquals(View.VISIBLE, activity.binding.detailsLayout.visibility)
        assertEquals("Indiranagar Store", card.distanceView.text.toString())
        assertEquals("12, 100 Feet Road, HAL 2nd Stage, Indiranagar, Bengaluru", card.addressView.text.toString())
        assertEquals("560038", card.phoneView.text.toString())
        assertEquals("10:30 AM - 9:00 PM", card.hoursView.text.toString())
        assertEquals("View all designs  in Bengaluru", card.nameView.text.toString())
        assertEquals("Bengaluru", activity.binding.includedDetails.titleText.text.toString())
    }
}
