/*
 * Checks under Robolectric, with a plain Application, that every layout in a fixed table inflates
 * into a binding whose runtime class name matches the name paired with it, and that its bindings
 * then run without throwing. The one test builds a themed inflater once and walks the table in
 * order. Any failing row stops the run, and its expected class name is the failure message.
 */
package com.tellabex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Each layout that the app's DataBinderMapperImpl knows inflates through DataBindingUtil into the
 * binding class that the mapper names for it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BindingsTest {
    /**
     * Each row pairs a layout resource id with the fully qualified name of the binding class
     * expected for it. The test casts column 0 to Integer and column 1 to String, so a row holding
     * other types fails with ClassCastException rather than an assertion.
     */
    private static final Object[][] LAYOUTS = {
        {R.layout.activity_product_detail, "app.binding.ProductDetailBindingImpl2"},
        {R.layout.activity_save_notification, "app.binding.DetailsSectionBindingImpl"},
        {R.layout.activity_store, "app.binding.StoreCityLayoutBinding"},
        {R.layout.bs_fragment_item_size, "app.binding.CartItemsLayoutBinding"},
        {R.layout.city_layout_items, "app.binding.CollectionHeaderBinding"},
        {R.layout.fragment_city_list_item, "app.binding.RadioButtonBindingImpl"},
        {R.layout.fragment_customise, "app.binding.ProductCardBindingImpl"},
        {R.layout.fragment_product_size_form_bottom_sheet, "app.binding.FragmentProductSizeFormBottomSheetBinding"},
        {R.layout.fragment_product_size_success_form, "app.binding.FragmentProductSizeSuccessFormBinding"},
        {R.layout.fragment_size_chain_bottom_sheet, "app.binding.FragmentSizeChainBottomSheetBinding"},
        {R.layout.item_bluestone_promise, "app.binding.PromiseBindingImpl"},
        {R.layout.item_bs_ring_size, "app.binding.PriceOverlayBindingImpl"},
        {R.layout.item_customise, "app.binding.RecyclerSectionBindingImpl"},
        {R.layout.item_customise_option, "app.binding.FrameTextLayoutBinding"},
        {R.layout.item_delivery_by_tomorrow, "app.binding.ListHeaderLayoutBinding"},
        {R.layout.item_details_product, "app.binding.ProductDetailBinding2"},
        {R.layout.item_price_breakup, "app.binding.PriceBreakupBindingImpl"},
        {R.layout.item_product_promise_details, "app.binding.PromiseBindingImpl2"},
        {R.layout.item_product_size, "app.binding.PriceBindingImpl"},
        {R.layout.item_sub_delivery_by_tomorrow, "app.binding.DividerBindingImpl"},
        {R.layout.layout_price_overlay, "app.binding.LayoutPriceOverlayBinding"},
        {R.layout.layout_product_about_this_design, "app.binding.ProductDetailBindingImpl"},
        {R.layout.layout_product_certifications, "app.binding.TabLayoutBindingImpl"},
        {R.layout.layout_product_core_details, "app.binding.ProductSummaryBinding"},
        {R.layout.layout_product_sd_price_layout, "app.binding.DiscountBindingBase"},
        {R.layout.layout_product_short_description, "app.binding.ProductDetailLayoutBinding"},
        {R.layout.layout_sale_banner_carousel, "app.binding.TabsLayoutBinding"},
        {R.layout.round_menu_image_section_homepage, "app.binding.MediaGalleryBindingImpl"},
        {R.layout.store_layout_items, "app.binding.StoreInfoBinding"},
        {R.layout.store_list_item, "app.binding.OfferBindingImpl"},
    };

    @Test
    public void eachLayoutInflatesIntoItsBinding() throws Exception {
        // The app theme is laid over the application context so that layouts which refer to theme
        // attributes can resolve them while inflating.
        Context context = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        for (Object[] layout : LAYOUTS) {
            // With a null parent and attachToParent false, each root view is inflated on its own.
            // DataBindingUtil returns null for a layout that is not a data binding layout, which
            // the next line reports.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, (Integer) layout[0], null, false);
            // The expected class name doubles as the message, so a null binding names the row that
            // failed.
            assertNotNull((String) layout[1], binding);
            // This compares exact names, so a subclass or another generated class for the same
            // layout fails.
            assertEquals(layout[1], binding.getClass().getName());
            // Evaluates the binding expressions at once with no variables set. Any expression that
            // cannot cope with unset variables throws here and fails the test.
            binding.executePendingBindings();
        }
    }
}
