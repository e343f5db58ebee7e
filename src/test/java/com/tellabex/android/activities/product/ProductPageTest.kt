package com.tellabex.android.activities.product

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.binding.DiscountBindingBase
import app.binding.ProductSummaryBinding
import app.productpage.ProductPageViewModel
import com.tellabex.android.BR
import com.tellabex.android.BlueStoneApplication
import com.tellabex.android.R
import com.tellabex.android.repository.product.model.Product
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import remote.PairRequestCallback
import remote.ProductRepository
import shopserver.ShopServer
import java.time.Duration

/**
 * The product page's call for a design reaches the stand-in server through ProductRepository, and the
 * page's summary and price parts, bound to ProductPageViewModel, show the product's name and price.
 */
@RunWith(RobolectricTestRunner::class)
class ProductPageTest {
    private lateinit var server: ShopServer

    @Before
    fun startServer() {
        // the app's singletons keep the application they were made with; each test has a new one
        for ((cls, name) in listOf(
            "com.tellabex.android.helper.ConnectionManager" to "mConnectionManager",
            "com.tellabex.android.helper.SharedPreferenceHandler" to "sSharedPreferenceHandler",
            ProductRepository::class.java.name to "instance"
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
    fun productPageShowsNameAndPrice() {
        // as ProductDetailActivity loads a design: the product call, answered into the repository
        val repository = ProductRepository.getInstance()
        repository.productApi.getProduct("1001", "0", null, null)
            .enqueue(PairRequestCallback(repository, "1001", "0", 0))
        val end = System.currentTimeMillis() + 20000
        while (repository.productLiveData.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        val product: Product? = repository.productLiveData.value
        assertNotNull(product)

        val viewModel = ProductPageViewModel(BlueStoneApplication.instance)
        viewModel.product = product
        val inflater = LayoutInflater.from(ContextThemeWrapper(BlueStoneApplication.instance, R.style.AppTheme))

        val summary: ProductSummaryBinding = DataBindingUtil.inflate(inflater, R.layout.layout_product_core_details, null, false)
        summary.setVariable(BR.product, product)
        summary.setVariable(BR.options, viewModel)
        summary.executePendingBindings()
        assertEquals("Aria Diamond Ring", summary.designText.text.toString())

        val price: ViewDataBinding = DataBindingUtil.inflate(inflater, R.layout.layout_product_sd_price_layout, null, false)
        price.setVariable(BR.product, product)
        price.setVariable(BR.priceInfo, viewModel)
        price.executePendingBindings()
        val shown = (price as DiscountBindingBase).discountedPriceText.text.toString()
        assertEquals(product!!.discountedPrice, shown)
        assertTrue(shown, shown.any { it.isDigit() })
    }
}
