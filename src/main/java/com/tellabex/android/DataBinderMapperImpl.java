/*
 * Resolves inflated layouts to their data-binding classes for the androidx data binding runtime. A
 * layout resource id is first turned into a local index from 1 to 31 through LAYOUT_ID_MAP.
 * getDataBinder then checks the root view's tag against the expected "layout/<name>_0" string and
 * builds the matching binding, throwing if the tag is absent or different. getLayoutId goes the
 * other way, from a tag string to a resource id, through InnerLayoutIdLookup, and
 * convertBrIdToString turns a bindable-property id into its name through InnerBrLookup.
 * collectDependencies adds the base-adapters mapper, so bindings from that library are also
 * resolved.
 */
package com.tellabex.android;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.HomepageBinding;
import app.binding.StoreCityLayoutBinding;
import app.binding.StoreInfoBinding;
import app.binding.CartItemsLayoutBinding;
import app.binding.CollectionHeaderBinding;
import app.binding.DetailsSectionBindingImpl;
import app.binding.DiscountBindingBase;
import app.binding.DividerBindingImpl;
import app.binding.FragmentProductSizeFormBottomSheetBinding;
import app.binding.FragmentProductSizeSuccessFormBinding;
import app.binding.FragmentSizeChainBottomSheetBinding;
import app.binding.FrameTextLayoutBinding;
import app.binding.LayoutPriceOverlayBinding;
import app.binding.ListHeaderLayoutBinding;
import app.binding.MediaGalleryBindingImpl;
import app.binding.OfferBindingImpl;
import app.binding.PriceBindingImpl;
import app.binding.PriceBreakupBindingImpl;
import app.binding.PriceOverlayBindingImpl;
import app.binding.ProductCardBindingImpl;
import app.binding.ProductDetailBinding2;
import app.binding.ProductDetailBindingImpl;
import app.binding.ProductDetailBindingImpl2;
import app.binding.ProductDetailLayoutBinding;
import app.binding.ProductSummaryBinding;
import app.binding.PromiseBindingImpl;
import app.binding.PromiseBindingImpl2;
import app.binding.RadioButtonBindingImpl;
import app.binding.RecyclerSectionBindingImpl;
import app.binding.TabLayoutBindingImpl;
import app.binding.TabsLayoutBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Keyed by R.layout id and valued by a local index. SparseIntArray.get returns 0 for an absent
     * key, and getDataBinder reads 0 as "not a layout of this mapper". The capacity of 31 equals
     * the number of entries put below.
     */
    public static final SparseIntArray LAYOUT_ID_MAP = new SparseIntArray(31);

    static {
        // Only indices 1 and 2 get named locals; the rest are literals. Each value put here must
        // equal the case label that builds that layout's binding in getDataBinder.
        final int LAYOUT_ACTIVITYPRODUCTDETAIL = 1;
        final int LAYOUT_ACTIVITYSAVENOTIFICATION = 2;
        LAYOUT_ID_MAP.put(R.layout.activity_product_detail, LAYOUT_ACTIVITYPRODUCTDETAIL);
        LAYOUT_ID_MAP.put(R.layout.activity_save_notification, LAYOUT_ACTIVITYSAVENOTIFICATION);
        LAYOUT_ID_MAP.put(R.layout.activity_store, 3);
        LAYOUT_ID_MAP.put(R.layout.bs_fragment_item_size, 4);
        LAYOUT_ID_MAP.put(R.layout.city_layout_items, 5);
        LAYOUT_ID_MAP.put(R.layout.fragment_city_list_item, 6);
        LAYOUT_ID_MAP.put(R.layout.fragment_customise, 7);
        LAYOUT_ID_MAP.put(R.layout.fragment_home, 8);
        LAYOUT_ID_MAP.put(R.layout.fragment_product_size_form_bottom_sheet, 9);
        LAYOUT_ID_MAP.put(R.layout.fragment_product_size_success_form, 10);
        LAYOUT_ID_MAP.put(R.layout.fragment_size_chain_bottom_sheet, 11);
        LAYOUT_ID_MAP.put(R.layout.item_bluestone_promise, 12);
        LAYOUT_ID_MAP.put(R.layout.item_bs_ring_size, 13);
        LAYOUT_ID_MAP.put(R.layout.item_customise, 14);
        LAYOUT_ID_MAP.put(R.layout.item_customise_option, 15);
        LAYOUT_ID_MAP.put(R.layout.item_delivery_by_tomorrow, 16);
        LAYOUT_ID_MAP.put(R.layout.item_details_product, 17);
        LAYOUT_ID_MAP.put(R.layout.item_price_breakup, 18);
        LAYOUT_ID_MAP.put(R.layout.item_product_promise_details, 19);
        LAYOUT_ID_MAP.put(R.layout.item_product_size, 20);
        LAYOUT_ID_MAP.put(R.layout.item_sub_delivery_by_tomorrow, 21);
        LAYOUT_ID_MAP.put(R.layout.layout_price_overlay, 22);
        LAYOUT_ID_MAP.put(R.layout.layout_product_about_this_design, 23);
        LAYOUT_ID_MAP.put(R.layout.layout_product_certifications, 24);
        LAYOUT_ID_MAP.put(R.layout.layout_product_core_details, 25);
        LAYOUT_ID_MAP.put(R.layout.layout_product_sd_price_layout, 26);
        LAYOUT_ID_MAP.put(R.layout.layout_product_short_description, 27);
        LAYOUT_ID_MAP.put(R.layout.layout_sale_banner_carousel, 28);
        LAYOUT_ID_MAP.put(R.layout.round_menu_image_section_homepage, 29);
        LAYOUT_ID_MAP.put(R.layout.store_layout_items, 30);
        LAYOUT_ID_MAP.put(R.layout.store_list_item, 31);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity 1 for the single dependency. The runtime also consults the returned mappers,
        // which is how layouts from the base-adapters library are resolved.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layoutId not put in the static block maps to 0, fails the > 0 test and returns null
        // rather than throwing.
        int localizedLayoutId = LAYOUT_ID_MAP.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only layouts this mapper knows are tag-checked; for them a missing tag is an error,
            // not a fall-through to null.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only the _0 tag of its own layout. Example: R.layout.fragment_home
            // maps to 8, and a root tagged "layout/fragment_home_0" yields HomepageBinding, while
            // any other tag throws IllegalArgumentException naming the tag received. The binding
            // class for each index is fixed by this switch alone, so changing which binding a
            // layout gets means editing its case.
            switch (localizedLayoutId) {
                // Indices 1 and 2 come from LAYOUT_ACTIVITYPRODUCTDETAIL and
                // LAYOUT_ACTIVITYSAVENOTIFICATION in the static block.
                case 1: {
                    if ("layout/activity_product_detail_0".equals(tag)) {
                        return new ProductDetailBindingImpl2(view);
                    }
                    // The message includes the tag received, so a view inflated from another
                    // layout but passed with this layoutId can be identified from the exception.
                    throw new IllegalArgumentException("The tag for activity_product_detail is invalid. Received: " + tag);
                }
                case 2: {
                    if ("layout/activity_save_notification_0".equals(tag)) {
                        return new DetailsSectionBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_save_notification is invalid. Received: " + tag);
                }
                case 3: {
                    if ("layout/activity_store_0".equals(tag)) {
                        return new StoreCityLayoutBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_store is invalid. Received: " + tag);
                }
                case 4: {
                    if ("layout/bs_fragment_item_size_0".equals(tag)) {
                        return new CartItemsLayoutBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for bs_fragment_item_size is invalid. Received: " + tag);
                }
                case 5: {
                    if ("layout/city_layout_items_0".equals(tag)) {
                        return new CollectionHeaderBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for city_layout_items is invalid. Received: " + tag);
                }
                case 6: {
                    if ("layout/fragment_city_list_item_0".equals(tag)) {
                        return new RadioButtonBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_city_list_item is invalid. Received: " + tag);
                }
                case 7: {
                    if ("layout/fragment_customise_0".equals(tag)) {
                        return new ProductCardBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_customise is invalid. Received: " + tag);
                }
                // Index 8 is the worked example above: R.layout.fragment_home leads here through
                // LAYOUT_ID_MAP.
                case 8: {
                    if ("layout/fragment_home_0".equals(tag)) {
                        return new HomepageBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
                }
                case 9: {
                    if ("layout/fragment_product_size_form_bottom_sheet_0".equals(tag)) {
                        return new FragmentProductSizeFormBottomSheetBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_product_size_form_bottom_sheet is invalid. Received: " + tag);
                }
                case 10: {
                    if ("layout/fragment_product_size_success_form_0".equals(tag)) {
                        return new FragmentProductSizeSuccessFormBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_product_size_success_form is invalid. Received: " + tag);
                }
                case 11: {
                    if ("layout/fragment_size_chain_bottom_sheet_0".equals(tag)) {
                        return new FragmentSizeChainBottomSheetBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_size_chain_bottom_sheet is invalid. Received: " + tag);
                }
                case 12: {
                    if ("layout/item_bluestone_promise_0".equals(tag)) {
                        return new PromiseBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for item_bluestone_promise is invalid. Received: " + tag);
                }
                case 13: {
                    if ("layout/item_bs_ring_size_0".equals(tag)) {
                        return new PriceOverlayBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for item_bs_ring_size is invalid. Received: " + tag);
                }
                case 14: {
                    if ("layout/item_customise_0".equals(tag)) {
                        return new RecyclerSectionBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for item_customise is invalid. Received: " + tag);
                }
                case 15: {
                    if ("layout/item_customise_option_0".equals(tag)) {
                        return new FrameTextLayoutBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for item_customise_option is invalid. Received: " + tag);
                }
                case 16: {
                    if ("layout/item_delivery_by_tomorrow_0".equals(tag)) {
                        return new ListHeaderLayoutBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for item_delivery_by_tomorrow is invalid. Received: " + tag);
                }
                case 17: {
                    if ("layout/item_details_product_0".equals(tag)) {
                        return new ProductDetailBinding2(view);
                    }
                    throw new IllegalArgumentException("The tag for item_details_product is invalid. Received: " + tag);
                }
                case 18: {
                    if ("layout/item_price_breakup_0".equals(tag)) {
                        return new PriceBreakupBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for item_price_breakup is invalid. Received: " + tag);
                }
                case 19: {
                    if ("layout/item_product_promise_details_0".equals(tag)) {
                        return new PromiseBindingImpl2(view);
                    }
                    throw new IllegalArgumentException("The tag for item_product_promise_details is invalid. Received: " + tag);
                }
                case 20: {
                    if ("layout/item_product_size_0".equals(tag)) {
                        return new PriceBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for item_product_size is invalid. Received: " + tag);
                }
                case 21: {
                    if ("layout/item_sub_delivery_by_tomorrow_0".equals(tag)) {
                        return new DividerBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for item_sub_delivery_by_tomorrow is invalid. Received: " + tag);
                }
                case 22: {
                    if ("layout/layout_price_overlay_0".equals(tag)) {
                        return new LayoutPriceOverlayBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for layout_price_overlay is invalid. Received: " + tag);
                }
                case 23: {
                    if ("layout/layout_product_about_this_design_0".equals(tag)) {
                        return new ProductDetailBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for layout_product_about_this_design is invalid. Received: " + tag);
                }
                case 24: {
                    if ("layout/layout_product_certifications_0".equals(tag)) {
                        return new TabLayoutBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for layout_product_certifications is invalid. Received: " + tag);
                }
                case 25: {
                    if ("layout/layout_product_core_details_0".equals(tag)) {
                        return new ProductSummaryBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for layout_product_core_details is invalid. Received: " + tag);
                }
                case 26: {
                    if ("layout/layout_product_sd_price_layout_0".equals(tag)) {
                        return new DiscountBindingBase(view);
                    }
                    throw new IllegalArgumentException("The tag for layout_product_sd_price_layout is invalid. Received: " + tag);
                }
                case 27: {
                    if ("layout/layout_product_short_description_0".equals(tag)) {
                        return new ProductDetailLayoutBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for layout_product_short_description is invalid. Received: " + tag);
                }
                case 28: {
                    if ("layout/layout_sale_banner_carousel_0".equals(tag)) {
                        return new TabsLayoutBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for layout_sale_banner_carousel is invalid. Received: " + tag);
                }
                case 29: {
                    if ("layout/round_menu_image_section_homepage_0".equals(tag)) {
                        return new MediaGalleryBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for round_menu_image_section_homepage is invalid. Received: " + tag);
                }
                case 30: {
                    if ("layout/store_layout_items_0".equals(tag)) {
                        return new StoreInfoBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for store_layout_items is invalid. Received: " + tag);
                }
                // Index 31 is the highest; it matches the last put in the static block, so every
                // index from 1 to 31 has a case.
                case 31: {
                    if ("layout/store_list_item_0".equals(tag)) {
                        return new OfferBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for store_list_item is invalid. Received: " + tag);
                }
            }
        }
        // Because every index from 1 to 31 either returns or throws, null is reached only for a
        // layoutId this mapper does not know, leaving it to another mapper.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Returning early on an empty array ensures views[0] below is within range.
        if (views.length == 0) {
            return null;
        }
        int localizedLayoutId = LAYOUT_ID_MAP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            // Even though this variant returns no binding, a known layout whose first view has no
            // tag still throws.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
            }
        }
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        // A null tag returns 0, the same result as an unknown tag; 0 is not a valid Android
        // resource id.
        if (tag == null) {
            return 0;
        }
        // Example: "layout/fragment_home_0" returns R.layout.fragment_home, while
        // "layout/fragment_home" without the _0 suffix is not a key and returns 0. The null check
        // stops a missing key from being unboxed.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // SparseArray.get returns null for any id outside 0 to 8.
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Bindable-property ids 0 to 8 mapped to their names. Id 0, "_all", is the data binding
     * runtime's id for "all properties".
     */
    private static class InnerBrLookup {
        static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(9);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "model");
            sKeys.put(2, "options");
            sKeys.put(3, "priceInfo");
            sKeys.put(4, "product");
            sKeys.put(5, "productViewModel");
            sKeys.put(6, "store");
            sKeys.put(7, "subtitle");
            sKeys.put(8, "title");
        }
    }

    /**
     * Reverse lookup keyed by tag string, covering the same 31 layouts as LAYOUT_ID_MAP. A layout
     * listed in only one of the two tables resolves in one direction but not the other.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(31);

        static {
            sKeys.put("layout/activity_product_detail_0", R.layout.activity_product_detail);
            sKeys.put("layout/activity_save_notification_0", R.layout.activity_save_notification);
            sKeys.put("layout/activity_store_0", R.layout.activity_store);
            sKeys.put("layout/bs_fragment_item_size_0", R.layout.bs_fragment_item_size);
            sKeys.put("layout/city_layout_items_0", R.layout.city_layout_items);
            sKeys.put("layout/fragment_city_list_item_0", R.layout.fragment_city_list_item);
            sKeys.put("layout/fragment_customise_0", R.layout.fragment_customise);
            sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
            sKeys.put("layout/fragment_product_size_form_bottom_sheet_0", R.layout.fragment_product_size_form_bottom_sheet);
            sKeys.put("layout/fragment_product_size_success_form_0", R.layout.fragment_product_size_success_form);
            sKeys.put("layout/fragment_size_chain_bottom_sheet_0", R.layout.fragment_size_chain_bottom_sheet);
            sKeys.put("layout/item_bluestone_promise_0", R.layout.item_bluestone_promise);
            sKeys.put("layout/item_bs_ring_size_0", R.layout.item_bs_ring_size);
            sKeys.put("layout/item_customise_0", R.layout.item_customise);
            sKeys.put("layout/item_customise_option_0", R.layout.item_customise_option);
            sKeys.put("layout/item_delivery_by_tomorrow_0", R.layout.item_delivery_by_tomorrow);
            sKeys.put("layout/item_details_product_0", R.layout.item_details_product);
            sKeys.put("layout/item_price_breakup_0", R.layout.item_price_breakup);
            sKeys.put("layout/item_product_promise_details_0", R.layout.item_product_promise_details);
            sKeys.put("layout/item_product_size_0", R.layout.item_product_size);
            sKeys.put("layout/item_sub_delivery_by_tomorrow_0", R.layout.item_sub_delivery_by_tomorrow);
            sKeys.put("layout/layout_price_overlay_0", R.layout.layout_price_overlay);
            sKeys.put("layout/layout_product_about_this_design_0", R.layout.layout_product_about_this_design);
            sKeys.put("layout/layout_product_certifications_0", R.layout.layout_product_certifications);
            sKeys.put("layout/layout_product_core_details_0", R.layout.layout_product_core_details);
            sKeys.put("layout/layout_product_sd_price_layout_0", R.layout.layout_product_sd_price_layout);
            sKeys.put("layout/layout_product_short_description_0", R.layout.layout_product_short_description);
            sKeys.put("layout/layout_sale_banner_carousel_0", R.layout.layout_sale_banner_carousel);
            sKeys.put("layout/round_menu_image_section_homepage_0", R.layout.round_menu_image_section_homepage);
            sKeys.put("layout/store_layout_items_0", R.layout.store_layout_items);
            sKeys.put("layout/store_list_item_0", R.layout.store_list_item);
        }
    }
}
