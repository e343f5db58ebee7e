/*
 * Shows one product page: it loads a product's description, images, prices, specifications and
 * expected delivery date through JSON requests tagged with request codes, and reacts to taps on
 * the page. onCreate picks the product code from a deep link, a serialized variant extra or
 * TempDataManager, then sends the description request (code 3). Every JSON reply comes back to
 * onSuccess, which branches on the request code. The code-3 branch fills the page, stores the
 * parsed product in TempDataManager and sends the specifications request (code 30), whose branch
 * reads that stored product back. Taps go through onClick, which sends wishlist (28, 29),
 * delivery-date (36) and add-to-cart (22) requests, and TempDataManager carries shared state such
 * as the product code, parsed product, back-key and pincode-change flags.
 */
package com.tellabex.android.activities.product;

import android.util.TypedValue;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.a1_2;

import app.util2.AppHelper;
import app.util2.DeepLinkParser;

import com.android.volley.VolleyError;
import com.tellabex.android.BlueStoneApplication;
import com.tellabex.android.R;
import com.tellabex.android.activities.login.LoginActivity;
import com.tellabex.android.activities.main.HomeActivity;
import com.tellabex.android.activities.myactivity.RecentNotificationActivity;
import com.tellabex.android.activities.networkerror.ConnectionErrorActivity;
import com.tellabex.android.activities.userprofile.CustomerProfileActivity;
import com.tellabex.android.activities.webview.ShoppingBagUserCartActivity;
import com.tellabex.android.activities.wishlist.WishlistActivity;
import com.tellabex.android.constants.URLConstants;
import com.tellabex.android.customview.SquareViewPager;
import com.tellabex.android.helper.BlueStoneContext;
import com.tellabex.android.helper.ConnectionManager;
import com.tellabex.android.helper.CustomVariantManager;
import com.tellabex.android.helper.DatabaseHelper;
import com.tellabex.android.helper.SharedPreferenceHandler;
import com.tellabex.android.helper.TempDataManager;
import com.tellabex.android.models.myactivity.RecentItemModel;
import com.tellabex.android.models.myactivity.RecentItemProduct;
import com.tellabex.android.models.product.Assets;
import com.tellabex.android.models.product.ProductCodeDetailResponse;
import com.tellabex.android.models.product.ProductDetailResponse;
import com.tellabex.android.models.product.ProductInfo;
import com.tellabex.android.models.product.ProductInformation;
import com.tellabex.android.models.product.ProductMoreDetails;
import com.tellabex.android.models.product.ShareDetailsJson;
import com.tellabex.android.models.product.Variants;
import com.tellabex.android.repository.product.model.CustomizationDetails;
import com.tellabex.android.repository.product.model.CustomizationIdVsCustomizationDetailsForEDD;
import com.tellabex.android.repository.product.model.SkuDetails;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import androidx.core.content.ContextCompat;

import app.product.ThumbnailAdapter;
import app.product.ProductInfoAdapter;
import app.product.ProductImagePagerAdapter2;

import com.google.gson.JsonParser;

import app.view.ViewUtils;

import app.product3.FocusClearingCancelListener;
import app.product3.ProductImagePageListener;
import app.product3.PincodeFocusListener;
import app.product3.SimilarDesignsCallback;

import handlers.ActionClickListener;

import base.BaseActivity;

import com.google.android.material.snackbar.Snackbar;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import views.ViewFinder;

import androidx.viewpager.widget.PagerAdapter;

import app.network2.BluestoneApi;

import javax.inject.Provider;

import network.VolleyResponseListener;

import org.json.JSONObject;
import org.lucasr.twowayview.TwoWayView;

import app.productsize.DatabaseProvider;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The activity is its own Volley response listener, group-click, click and item-click listener. So
 * one onSuccess serves every request, dispatching on request codes, and one onClick serves every
 * widget, dispatching on view ids.
 */
public class ProductDescriptionActivity
        extends BaseActivity
        implements VolleyResponseListener, ExpandableListView.OnGroupClickListener,
        View.OnClickListener, AdapterView.OnItemClickListener {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Set once the user opens the full specifications. A later code-30 reply then calls
     * showSpecifications again, so the list stays fully expanded after the adapter is rebuilt.
     */
    public boolean showSpecsRequested = false;
    /**
     * Group titles in reply order, kept parallel to productInfoList. sectionDetails maps each
     * title to the keys of its details map; with duplicate titles the list keeps both entries
     * while the map keeps only the later keys.
     */
    public ArrayList<String> sectionTitles;
    public HashMap sectionDetails;

    public ConstraintLayout errorLayout;
    /**
     * True from onCreate until a code-3 reply, an error or an offline reply clears it. onResume
     * resends the description request while it is true, so any resume before a reply arrives,
     * including the first one after onCreate, asks again with the current productCode.
     */
    public boolean isLoadingProduct = false;

    public BluestoneApi productService;
    public boolean isFilterOpen = false;

    /**
     * ORMLite helper for the recent-items table. It is obtained in onCreate and released in
     * onDestroy, keeping the helper's reference count balanced.
     */
    public DatabaseHelper dbHelper = null;
    public TextView pincodeText;
    public EditText pincodeEditText;
    public TextView errorText;
    public BottomSheetDialog pincodeBottomDialog;

    /**
     * Code of the product the page shows. The deep link, TempDataManager, the default variant of a
     * code-3 reply, applyVariant and a code-45 reply all overwrite it, and the wishlist,
     * delivery-date and specifications requests read it.
     */
    public String productCode = "";
    public int screenWidth;
    /**
     * Pincode used in the description and delivery-date URLs. It starts empty and is replaced by
     * the pincode dialog and by each delivery-date reply.
     */
    public String pincode = "";

    public TwoWayView thumbnailGallery;
    public ThumbnailAdapter thumbnailAdapter;
    public Button addToCartButton;
    public ArrayList<Assets> assetList;
    public SquareViewPager imagePager;
    public TextView titleText;

    public TextView shortDescText;

    public TextView originalPriceText;

    public TextView priceText;
    public TextView discountText;

    /**
     * The variant whose code and size go into the specifications and add-to-cart requests. A
     * launch variant sets it first, then each code-3 reply replaces it with the default variant,
     * and applyVariant replaces it too.
     */
    public Variants currentVariant = null;
    /**
     * Default variant of the last code-3 reply. Its prices fill the page, and addToCart falls back
     * to its code when currentVariant is null.
     */
    public Variants selectedVariant;

    /**
     * Variant passed in the launch intent, or null. When present, onCreate shows its prices
     * through applyVariant instead of requesting the description.
     */
    public Variants intentVariant = null;
    /**
     * While TRUE, fetchProductDescription sends the in-memory pincode instead of reading the
     * stored one. onCreate also shows the delivery prompt instead of saving the pincode to
     * preferences.
     */
    public Boolean pincodeFromPreference = Boolean.TRUE;
    public ProgressBar pageLoader;
    public ScrollView scrollView;

    public TextView priceBreakupLink;
    public ImageView wishlistIcon;
    public SharedPreferenceHandler preferenceHandler;

    public FrameLayout headerGreyFrame;
    public FrameLayout imagesGreyFrame;
    public TextView deliveryDateText;
    public ImageView eddLoader;
    public TextView certifiedLabel;
    public TextView standOutLink;
    /**
     * Set on every launch that is not a deep link. The first applyVariant call that sees an intent
     * variant clears it, so the customization read there happens once.
     */
    public boolean isVariantIntent = false;
    /**
     * Guards one-time work in the code-30 branch for products outside the coin categories.
     */
    public boolean isFirstLoad = true;
    public ViewGroup filterPanel;
    /**
     * Listener handed to ConnectionManager. It is set to this activity before the description and
     * specification requests, and the wishlist and delivery-date requests reuse whatever it holds.
     */
    public ProductDescriptionActivity responseListener;
    public LinearLayout specsPanel;

    public ProductInfoAdapter specificationsAdapter;
    public ExpandableListView specsList;
    public ViewGroup specsContainer;
    public ProgressBar loadingBar;
    public FrameLayout buttonContainer;
    public RelativeLayout detailsOverlay;

    /**
     * ProductInformation objects from the latest code-30 reply. They are passed to
     * ProductInfoAdapter together with the titles and detail keys.
     */
    public ArrayList productInfoList;

    /**
     * Raw productdetail object of the last successful code-3 reply. It is passed as a string to
     * the price breakup screen.
     */
    public JsonObject productDetailJson;
    /**
     * Pixel heights per list group and per child row. The code-30 branch picks them by screen
     * density, and they are used to set specsContainer's explicit height.
     */
    public int groupHeight = 0;
    public int childHeight = 0;

    /**
     * Filled in the code-30 branch from the product the code-3 branch stored in TempDataManager.
     * The wishlist tap reads its status, and wishlist replies update both it and productDetail so
     * the icon and the next request agree.
     */
    public ProductDetailResponse currentProduct;
    public ShareDetailsJson shareDetails;
    public ProductDetailResponse productDetail;
    public ProductMoreDetails moreDetails;
    public RecyclerView recommendationList;
    public View recommendationsView;

    public ProductDescriptionActivity() {
        // Obtained at construction from the application's component provider, so the application
        // instance must be set up before this activity is created.
        this.productService = (BluestoneApi) ((Provider) BlueStoneApplication.instance.appComponent.productApiProvider).get();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_description);

        // Reports this page's screen name to Firebase Analytics.
        BlueStoneApplication.instance.firebaseAnalytics
                .setCurrentScreen(this, "Product Description Screen", null);

        // Toolbar setup
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().show();
        getSupportActionBar().setElevation(4.0F);
        scrollView = (ScrollView) findViewById(R.id.product_scrollview);
        filterPanel = (ViewGroup) findViewById(R.id.filter_panel);

        RelativeLayout callSupport = findViewById(R.id.callSupportLayout);
        callSupport.setOnClickListener(this);

        RelativeLayout share = findViewById(R.id.shareLayout);
        share.setOnClickListener(this);

        // The loading bar stays visible until the first reply hides it in onSuccess or onError.
        loadingBar = (ProgressBar) findViewById(R.id.productprogrss);
        loadingBar.setVisibility(View.VISIBLE);
        originalPriceText = (TextView) findViewById(R.id.original_price_text);
        priceText = (TextView) findViewById(R.id.price_tet);
        discountText = (TextView) findViewById(R.id.discount_text);
        addToCartButton = (Button) findViewById(R.id.add_to_cart);
        priceBreakupLink = (TextView) findViewById(R.id.pricebreakup_text);
        wishlistIcon = (ImageView) findViewById(R.id.wishlisticon);
        certifiedLabel = findViewById(R.id.certified_label);
        preferenceHandler = new SharedPreferenceHandler(this);

        headerGreyFrame = findViewById(R.id.grey_header_frame);
        imagesGreyFrame = (FrameLayout) findViewById(R.id.grey_image_frame);

        deliveryDateText = findViewById(R.id.label_edd);
        pincodeText = (TextView) findViewById(R.id.label_pincode);
        pincodeText.setOnClickListener(this);
        ((ConstraintLayout) findViewById(R.id.layout_edd)).setVisibility(View.VISIBLE);

        // With pincodeFromPreference TRUE, the label gets the still-empty pincode and the delivery
        // line asks for one. Otherwise the pincode is first written to preferences.
        if (!pincodeFromPreference) {
            preferenceHandler.setPincode(pincode);
            pincodeText.setText(pincode);
        } else {
            pincodeText.setText(pincode);
            deliveryDateText.setText("Provide pincode for delivery date & nearby stores!");
        }
        standOutLink = (TextView) findViewById(R.id.stand_out_link);

        assetList = new ArrayList<>();
        assetList.clear();
        imagePager = (SquareViewPager) findViewById(R.id.product_image_pager);

        // Screen width in pixels. fetchProductDescription sends it as a URL parameter.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;

        scrollView.setSmoothScrollingEnabled(true);
        thumbnailGallery = (TwoWayView) findViewById(R.id.thumbnail_gallery);

        TextView customizeLink = findViewById(R.id.customizelink);
        customizeLink.setOnClickListener(this);

        eddLoader = (ImageView) findViewById(R.id.edd_loader);

        // The jewellery header and the specifications panel start hidden. The panel is shown only
        // after the user asks for specifications.
        Group header = findViewById(R.id.jewellery_header_group);
        header.setVisibility(View.GONE);

        specsPanel = (LinearLayout) findViewById(R.id.specs_panel);
        specsPanel.setVisibility(View.GONE);

        Intent intent = getIntent();
        loadingBar.setVisibility(View.VISIBLE);
        super.onNewIntent(intent);

        // Deep-link launches request the description only when the link parses. The link's design
        // is then the page's product code, kept in TempDataManager as the other launches keep it.
        if ("android.intent.action.VIEW".equals(intent.getAction())) {
            DeepLinkParser.Companion.getInstance();
            Uri data = intent.getData();
            // parse returns null for a link it cannot read. Then no description request is sent
            // from here, and only the code read later from TempDataManager drives the
            // similar-designs call.
            String linkCode = DeepLinkParser.parse(data);
            if (linkCode != null) {
                TempDataManager.setProductCode(linkCode);
                productCode = linkCode;
                fetchProductDescription(productCode);
            }
        } else {
            try {
                // Marks the launch as variant-based for applyVariant. It is set even when no
                // variant extra is present.
                isVariantIntent = true;
                if (intent.hasExtra("variant")) {
                    loadingBar.setVisibility(View.GONE);
                    Log.e("ProductDescriptionActivity", "FLOW onNewIntent hasVariants not null");
                    // The serialized variant becomes both the intent variant and the current
                    // variant before fetchProductInfo runs, because that method reads
                    // currentVariant's size. The loading bar is hidden because this path sends no
                    // description request from onCreate.
                    Variants variantExtra = (Variants) intent.getSerializableExtra("variant");
                    intentVariant = variantExtra;
                    currentVariant = variantExtra;
                    fetchProductInfo(variantExtra.getProductCode());
                } else {
                    Log.e("ProductDescriptionActivity", "FLOW onNewIntent hasVariants null");
                    intentVariant = null;
                    // productDetail only holds a product once a code-3 reply has been handled;
                    // then its default variant becomes current.
                    ProductDetailResponse response = productDetail;
                    if (response != null) {
                        currentVariant = response.getDefaultVariant();
                    }
                }
                // A cart extra only shows the loading bar again; it changes nothing else here.
                if (intent.hasExtra("cart")) {
                    loadingBar.setVisibility(View.VISIBLE);
                    Log.e("ProductDescriptionActivity", "FLOW onNewIntent has Cart");
                }
                // With a launch variant, prices come straight from it through applyVariant.
                // Without one, the code stored in TempDataManager is requested, and the wishlist
                // icon starts as an outline until the reply says otherwise.
                if (intentVariant != null) {
                    Log.e("ProductDescriptionActivity", "FLOW onNewIntent exrtas not null");
                    productCode = intentVariant.getProductCode();
                    applyVariant(intentVariant);
                } else {
                    Log.e("ProductDescriptionActivity", "FLOW onNewIntent extras null");
                    TempDataManager.getTempDataManager();
                    productCode = TempDataManager.getProductCode();
                    fetchProductDescription(productCode);
                    wishlistIcon.setImageResource(R.drawable.wishlist_outline);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (dbHelper == null) {
            dbHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        // The stand-out link is always shown, with ActionClickListener handling its taps.
        standOutLink.setText("What makes us stand out ?");
        standOutLink.setVisibility(View.VISIBLE);
        standOutLink.setOnClickListener(new ActionClickListener(4, this));

        // Scrolls to the top so a page opened from another product does not keep the previous
        // scroll offset.
        scrollView.fullScroll(ScrollView.FOCUS_UP);
        // The code is read again from TempDataManager. The similar-designs call below therefore
        // uses the stored code on every launch path, including the variant path where productCode
        // came from the variant.
        productCode = TempDataManager.getTempDataManager().getProductCode();

        // Marks a product load as pending and asks for the user context asynchronously; the
        // callback receives this activity.
        isLoadingProduct = true;
        productService.getUserContext()
                .enqueue(new a1_2(0, this));

        recommendationList = (RecyclerView) findViewById(R.id.similar_design_recycle_view);
        recommendationsView = (View) findViewById(R.id.similar_design_layout);
        String productCode = this.productCode;

        // Without a product code there are no similar designs to request, so onCreate stops here.
        if (productCode == null || productCode.isEmpty()) {
            return;
        }
        // The design id is the part before the first hyphen, so a code such as 123-45 yields 123.
        // That part must parse as an int, or parseInt throws out of onCreate.
        String[] designIdParts = this.productCode.split("-");
        String designId = designIdParts[0];

        int id = Integer.parseInt(designId);
        // Similar designs arrive asynchronously in SimilarDesignsCallback, which gets both the
        // string id and the numeric id.
        productService.getSimilarDesigns(designId)
                .enqueue(new SimilarDesignsCallback(this, designId, id));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_pdp, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The filter item toggles the panel, and isFilterOpen mirrors its visibility. onClick also
        // closes the panel on any other tap.
        if (id == R.id.menu_filter) {
            if (!isFilterOpen) {
                filterPanel.setVisibility(View.VISIBLE);
                isFilterOpen = true;
            } else {
                filterPanel.setVisibility(View.GONE);
                isFilterOpen = false;
            }
        } else if (id == R.id.menu_recent_notifications) {
            startActivity(new Intent(this, RecentNotificationActivity.class));
        } else if (id == R.id.menu_share) {
            // Sharing needs shareDetails parsed from a code-3 reply; before that reply the item
            // does nothing.
            if (shareDetails != null) {
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setType("text/plain");
                shareIntent.putExtra("android.intent.extra.TEXT", shareDetails.getUrl());
                startActivity(Intent.createChooser(shareIntent, getString(R.string.share_product)));
            }
        } else if (id == R.id.menu_profile) {
            startActivity(new Intent(this, CustomerProfileActivity.class));
        } else if (id == R.id.menu_wishlist) {
            startActivity(new Intent(this, WishlistActivity.class));
        } else if (id == android.R.id.home) {
            // Sets the shared back flag before finishing. The page that resumes next checks the
            // flag in onResume, clears it and recreates itself.
            TempDataManager.getTempDataManager().setIsBackKeyPressed(true);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends the description request with request code 3. The URL joins the encoded code, a fixed
     * version, the screen width and the network type. Encoding or connection errors are logged,
     * and no request goes out.
     */
    public final void fetchProductDescription(String code) {
        try {
            this.responseListener = this;
            discountText.setText("");

            String prodDescUrl = URLConstants.PRODUCT_DESCRIPTION
                    + URLEncoder.encode(code, "utf-8") + "?version=2.1.58"
                    + URLConstants.WIDTH + this.screenWidth
                    + URLConstants.NETWORK_TYPE + BlueStoneContext.NetworkUtils.getInstance(this).getNetworkType();

            // A pincode is added only when the stored preference exists and is not the word empty
            // in any letter case. With pincodeFromPreference TRUE the in-memory pincode is sent as
            // it is, even when it is still empty.
            if (preferenceHandler.getPincode() != null
                    && !preferenceHandler.getPincode().equalsIgnoreCase("empty")) {
                if (!pincodeFromPreference) {
                    pincode = preferenceHandler.getPincode();
                }
                String finalUrl = prodDescUrl + "&pincode=" + URLEncoder.encode(pincode, "utf-8");
                Log.d("pdp-pincode", "" + finalUrl);
                ConnectionManager.getConnectionManager().getJsonResponse(
                        this,
                        3,
                        finalUrl,
                        responseListener
                );
            } else {
                Log.d("pdp", "" + prodDescUrl);
                ConnectionManager.getConnectionManager().getJsonResponse(
                        this,
                        3,
                        prodDescUrl,
                        responseListener
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("ProductDescriptionActivity", "callresponseForProductResponse: " + e);
        }
    }

    /**
     * Requests the specifications with request code 30 for the given code. currentVariant must be
     * set: a null variant or any other failure lands in the silent catch, and nothing is sent.
     */
    public final void fetchProductInfo(String productCode) {
        try {
            responseListener = this;
            String newVariantDetails;
            // The size is added only when present and not the literal text null in any case, and
            // it is URL-encoded first. Otherwise only the version parameter follows the path.
            if (currentVariant.getSize() != null && !currentVariant.getSize().equalsIgnoreCase("null")) {
                String variantSize = currentVariant.getSize();
                String encodedSize = URLEncoder.encode(variantSize, "utf-8");
                newVariantDetails = URLConstants.PRODUCT_DESCRIPTION + productCode
                        + URLConstants.PRODUCT_INFO_DESCRIPTION + "?size="
                        + encodedSize + "&version=2.1.58";
            } else {
                newVariantDetails = URLConstants.PRODUCT_DESCRIPTION + productCode
                        + URLConstants.PRODUCT_INFO_DESCRIPTION + "?version=2.1.58";
            }

            ConnectionManager.getConnectionManager().getJsonResponse(
                    this,
                    30,
                    newVariantDetails,
                    responseListener
            );
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            // ignored
        }
    }

    /**
     * Every tap first checks connectivity and, when offline, opens the connection-error screen and
     * stops. Otherwise it closes an open filter panel before dispatching on the view id.
     */
    @Override
    public void onClick(View v) {
        if (!BlueStoneContext.NetworkUtils.getInstance(this).isConnected()) {
            onNetworkStateChanged();
            return;
        }
        if (isFilterOpen) {
            filterPanel.setVisibility(View.GONE);
            isFilterOpen = false;
        }
        // Any exception in dispatch, such as a tap on a view whose data comes from a reply not yet
        // handled, is printed and the tap is dropped.
        try {
            int viewId = v.getId();
            if (viewId != R.id.wishlisticon) {
                if (viewId != R.id.pricebreakup_text) {
                    // The customize link and the pincode label both open the pincode bottom sheet.
                    if (viewId != R.id.customizelink && viewId != R.id.label_pincode) {
                        if (viewId == R.id.add_to_cart) {
                            addToCart();
                        } else if (viewId != R.id.shareLayout) {
                            if (viewId != R.id.callSupportLayout) {
                                switch (viewId) {
                                    case R.id.btn_edd_pincode:
                                        // A pincode passes when it is non-blank, at least six
                                        // characters and digits only. 12345 fails on length,
                                        // 12a456 fails on digits and 123456 passes; there is no
                                        // upper limit, so 1234567 passes too.
                                        if (pincodeEditText.getText().toString().trim().isEmpty() || pincodeEditText.getText().toString().length() < 6 || !TextUtils.isDigitsOnly(pincodeEditText.getText())) {
                                            errorText.setText("Please enter a valid Pincode");
                                            errorText.setTextColor(ContextCompat.getColor(this, R.color.scarlet));
                                            pincodeEditText.setBackground(ContextCompat.getDrawable(this, R.drawable.pincode_error_border));
                                        } else {
                                            // Flags the change in TempDataManager and requests the
                                            // delivery date for the new pincode. Then it hides the
                                            // keyboard and cancels the sheet if it is still
                                            // showing.
                                            TempDataManager.getTempDataManager().setPincodeChange(true);
                                            pincode = pincodeEditText.getText().toString();
                                            fetchDeliveryDate(productCode);
                                            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                            inputMethodManager.hideSoftInputFromWindow(pincodeEditText.getWindowToken(), 0);
                                            Dialog dialog = this.pincodeBottomDialog;
                                            if (dialog != null && dialog.isShowing()) {
                                                pincodeBottomDialog.cancel();
                                            }
                                        }
                                        return;
                                    // The two specification buttons expand every group and mark
                                    // the request, so later code-30 replies keep the list
                                    // expanded. Both buttons get their listener in the code-30
                                    // branch.
                                    case R.id.btn_specs_details:
                                    case R.id.details_button:
                                        showSpecifications();
                                        this.showSpecsRequested = true;
                                        specsPanel.setVisibility(View.VISIBLE);
                                        return;
                                    default:
                                        return;
                                }
                            } else {
                                // Opens the dialer with the support number from preferences.
                                // NO_HISTORY keeps the dialer out of the back stack once the user
                                // leaves it.
                                Intent intent = new Intent("android.intent.action.DIAL");
                                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                intent.setData(Uri.parse("tel:" + preferenceHandler.getCustomerSupportCall()));
                                startActivity(intent);
                                BlueStoneApplication.instance.firebaseAnalytics
                                        .setCurrentScreen(this, "Customer Support Call Screen", null);
                            }
                        } else {
                            // The share row passes the tap to DatabaseProvider.openChat with this
                            // activity.
                            DatabaseProvider.openChat(this);
                        }
                    } else {
                        showPincodeDialog();
                    }
                } else {
                    // The price breakup screen gets the raw product JSON, a from marker and the
                    // current variant. productDetailJson exists only after a successful code-3
                    // reply.
                    Intent getIntent = new Intent(this, ViewPriceBreakupActivity.class);
                    getIntent.putExtra("response", productDetailJson.toString());
                    getIntent.putExtra("from", "viewPriceBreakup");
                    getIntent.putExtra("variant", currentVariant);
                    startActivity(getIntent);
                }
            } else {
                String wishListUrl;
                if (preferenceHandler.isLoggedIn()) {
                    // The request sent depends on currentProduct, which is set only in the code-30
                    // branch: code 29 removes the item and code 28 adds it. The reply branch then
                    // flips the icon and the stored status.
                    if (currentProduct.isWishlistStatus()) {
                        wishListUrl = "https://www.shop.example/mobileapp/wishlist/removeItem";
                        HashMap<String, String> map = new HashMap<>();
                        map.put("productCode", productCode);
                        ConnectionManager.getConnectionManager().postJsonWithParam(
                                this,
                                29,
                                wishListUrl,
                                map,
                                responseListener
                        );
                    } else {
                        wishListUrl = "https://www.shop.example/mobileapp/wishlist/addProduct";
                        HashMap<String, String> map = new HashMap<>();
                        map.put("productCode", productCode);
                        ConnectionManager.getConnectionManager().postJsonWithParam(
                                this,
                                28,
                                wishListUrl,
                                map,
                                responseListener
                        );
                    }
                } else {
                    // A user who is not logged in is sent to login, and the product code is left
                    // in TempDataManager for that screen to pick up.
                    TempDataManager.wishlistProductCodeForLoginPage = productCode;
                    startActivity(new Intent(this, LoginActivity.class));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Keeps the thumbnail highlight and the image pager on the same position; both adapters
        // are built from the same asset list.
        if (view.getId() == R.id.thumbnail_app) {
            thumbnailAdapter.selectedPosition = position;
            thumbnailAdapter.notifyDataSetChanged();
            imagePager.setCurrentItem(position);
        }
    }

    /**
     * Builds a new bottom sheet on each call and keeps the sheet, its edit text and its error
     * label in fields. The pincode branch of onClick and onPause read those fields. The field
     * starts with the current pincode, with the cursor placed after it.
     */
    public final void showPincodeDialog() {
        View bottomSheetDesign = getLayoutInflater().inflate(R.layout.edd_alert, null);
        this.pincodeBottomDialog = new BottomSheetDialog(this);
        pincodeEditText = (EditText) bottomSheetDesign.findViewById(R.id.edt_enter_pincode);
        pincodeEditText.setText(pincode);
        pincodeEditText.setSelection(pincode.length());
        View btnEddPin = (TextView) bottomSheetDesign.findViewById(R.id.btn_edd_pincode);
        errorText = (TextView) bottomSheetDesign.findViewById(R.id.tv_error_pincode);

        // The submit button uses this activity as its listener, so validation happens in the
        // btn_edd_pincode case of onClick.
        btnEddPin.setOnClickListener(this);
        pincodeBottomDialog.setContentView(bottomSheetDesign);
        pincodeBottomDialog.show();

        pincodeEditText.setOnFocusChangeListener(new PincodeFocusListener(0, this));
        pincodeBottomDialog.setOnCancelListener(new FocusClearingCancelListener(this));
    }

    /**
     * Returning true consumes group taps, so touch never opens or closes a group. Only expandGroup
     * calls change expansion, which keeps the computed container height correct.
     */
    @Override
    public final boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }

    /**
     * Requests the delivery date with request code 36 for the current pincode and the design id
     * before the first hyphen, so 123-45 gives 123. The label reads Pincode and the loader shows
     * until the reply restores them. An empty code returns with the loader still showing, and
     * failures are logged.
     */
    public final void fetchDeliveryDate(String productCode) {
        pincodeText.setText("Pincode");
        eddLoader.setVisibility(View.VISIBLE);
        try {
            if (productCode.isEmpty()) {
                return;
            }
            String[] code = productCode.split("-");
            preferenceHandler.getPincode().equalsIgnoreCase(pincode);
            String utf8 = "utf-8";
            String encodedPin = URLEncoder.encode(pincode, utf8);
            String finalUrl = "https://www.shop.example/deliverydate/design/get?pincode=" + encodedPin;
            String encodedCode = URLEncoder.encode(code[0], utf8);
            finalUrl += "&designId=" + encodedCode;

            ConnectionManager.getConnectionManager().getJsonResponse(
                    this,
                    36,
                    finalUrl,
                    responseListener
            );
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("ProductDescriptionActivity", "callEDD: " + e);
        }
    }

    /**
     * Posts an add-to-cart request with request code 22 and no body; the product code and an
     * optional size go in the query string. The loading bar shows until the reply.
     */
    public final void addToCart() {
        loadingBar.setVisibility(View.VISIBLE);
        try {
            Log.e("ProductDescriptionActivity", " FLOW callAddToCart ");
            String getIntent = "https://www.shop.example/mobileapp" + URLConstants.ADD_TO_CART;
            // With currentVariant set, its code is used. Its size is URL-encoded and appended when
            // selectedVariant has a non-null size and currentVariant's size is not empty.
            // Otherwise selectedVariant's code is used alone.
            if (currentVariant != null) {
                getIntent = getIntent + "?productCode=" + currentVariant.getProductCode();
                String variantSize = this.selectedVariant.getSize();
                if (variantSize != null) {
                    variantSize = this.currentVariant.getSize();
                    if (!"".equals(variantSize)) {
                        String encodedSize = URLEncoder.encode(this.currentVariant.getSize(), "utf-8");
                        getIntent = getIntent + "&size=" + encodedSize;
                    }
                }
            } else {
                getIntent = getIntent + "?productCode=" + selectedVariant.getProductCode();
            }

            ConnectionManager.getConnectionManager().postJsonWithParam(
                    this,
                    22,
                    getIntent,
                    null,
                    this
            );
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the overlay, switches the adapter to show all rows and expands every group. The height
     * is the group rows plus all child rows: three groups at 120 px holding 2, 4 and 1 children at
     * 60 px give 360 + 420 = 780. A code-30 reply must have set the adapter, overlay and list
     * first.
     */
    public final void showSpecifications() {
        this.detailsOverlay.setVisibility(View.GONE);
        this.specificationsAdapter.showAll = true;
        this.specificationsAdapter.notifyDataSetChanged();
        int totalHeight = 0 + (sectionTitles.size() * groupHeight);
        for (int i = 0; i < sectionTitles.size(); i++) {
            int childCount = this.specificationsAdapter.getChildrenCount(i);
            totalHeight += childCount * childHeight;
            specsList.expandGroup(i);
        }
        specsContainer.getLayoutParams().height = totalHeight;
        specsContainer.requestLayout();
    }


    /*************************************************************************
     * Callback for JSON API requests
     ***************************************************************************/
    @Override
    public final void onSuccess(int requestCode, JSONObject response) {
        // Every reply comes through here and is dispatched on its request code after the loading
        // bar is hidden. When the device is offline the reply is ignored, the connection-error
        // screen opens and the load flag is cleared.
        Log.e("response", response.toString());
        String status;
        loadingBar.setVisibility(View.GONE);

        if (!BlueStoneContext.NetworkUtils.getInstance(this).isConnected()) {
            onNetworkStateChanged();
            isLoadingProduct = false;
        } else {
            // Wishlist add reply. optString returns an empty string when status is missing, and
            // Integer.valueOf throws on that or on any non-numeric status.
            if (requestCode == 28) {
                Log.d("WISHLIST-JSON", "" + response);
                status = response.optString("status");
                if (Integer.valueOf(status) == 200) {
                    Snackbar.make(findViewById(android.R.id.content),
                            getResources().getString(R.string.wish_list_added),
                            0).show();
                    wishlistIcon.setImageResource(R.drawable.ic_wishlist_filled);
                    try {
                        // Both product objects are updated so the next tap sends the remove
                        // request. A null object is caught here, so the icon still changes.
                        this.currentProduct.setWishlistStatus(true);
                        this.productDetail.setWishlistStatus(true);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (Integer.valueOf(status) == 404) {
                    // A 404 asks for the user context again, through the same callback that
                    // onCreate uses.
                    productService.getUserContext().enqueue(new a1_2(0, this));
                } else {
                    Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content),
                            getResources().getString(R.string.error_some_thing_went_wrong),
                            0);
                    int color = ContextCompat.getColor(this, R.color.bs_orange);
                    snackbar.getView().setBackgroundColor(color);
                    snackbar.show();
                }
            } else if (requestCode == 29) {
                Log.d("WISHLIST-JSON", "" + response);
                status = response.optString("status");
                if (Integer.valueOf(status) == 200) {
                    Snackbar.make(findViewById(android.R.id.content),
                            getResources().getString(R.string.wish_list_removed),
                            0).show();
                    wishlistIcon.setImageResource(R.drawable.ic_wishlist_outerline);
                    try {
                        this.currentProduct.setWishlistStatus(false);
                        this.productDetail.setWishlistStatus(false);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (Integer.valueOf(status) == 404) {
                    productService.getUserContext().enqueue(new a1_2(0, this));
                } else {
                    Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content),
                            getResources().getString(R.string.error_some_thing_went_wrong),
                            0);
                    int color = ContextCompat.getColor(this, R.color.bs_orange);
                    snackbar.getView().setBackgroundColor(color);
                    snackbar.show();
                }
            } else if (requestCode == 30) {
                // Specifications reply: each element of the description array becomes a
                // ProductInformation. Its title becomes a group and its detail keys become the
                // group's child rows, and the three collections are rebuilt from scratch on every
                // reply.
                JsonObject root = (JsonObject) JsonParser.parseString(String.valueOf(response));
                if (!((Object) root instanceof JsonNull)) {
                    JsonArray root1 = (JsonArray) root.get("description");
                    productInfoList = new ArrayList();
                    this.sectionTitles = new ArrayList<String>();
                    this.sectionDetails = new HashMap();
                    for (JsonElement element : root1) {
                        ProductInformation productInformation = new Gson().fromJson(element,
                                ProductInformation.class);
                        sectionTitles.add(productInformation.getProductTitle());
                        sectionDetails.put(productInformation.getProductTitle(),
                                new ArrayList<>(productInformation.getDetails().keySet()));
                        productInfoList.add(productInformation);
                    }
                    // Reads back the product stored by the code-3 branch; the coin check below and
                    // the wishlist tap depend on it.
                    currentProduct = TempDataManager.getTempDataManager().getProductDetailResponse();
                    this.specsList = (ExpandableListView) findViewById(R.id.expandable_list_view);
                    this.specsContainer = (ViewGroup) findViewById(R.id.specs_container);
                    TextView btnSpecs = (TextView) findViewById(R.id.btn_specs_details);
                    btnSpecs.setOnClickListener(this);
                    btnSpecs.setTypeface(ViewFinder.defaultTypeface);
                    specsList.setFocusable(false);
                    // Puts the expand indicator near the right edge, using the list's current
                    // right and width.
                    specsList.setIndicatorBounds(specsList.getRight() - 30, specsList.getWidth());
                    this.specificationsAdapter = new ProductInfoAdapter(sectionTitles,
                            sectionDetails, this, productInfoList);
                    this.detailsOverlay = (RelativeLayout) findViewById(R.id.details_overlay);
                    RelativeLayout detailsBtn = (RelativeLayout) findViewById(R.id.details_button);

                    detailsBtn.setOnClickListener(this);
                    specsList.setAdapter(specificationsAdapter);
                    specsList.setOnGroupClickListener(this);
                    detailsOverlay.setVisibility(View.VISIBLE);
                    // Base height and row heights depend on density. Above 2.0: 140 and 88 with
                    // base 350. Exactly 2.0: 120 and 60 with base 200. 1.5: 110 and 40 with base
                    // 200. Anything else: 110 and 40 with base 0. At density 3.0, a first group
                    // with four children gives 4 × 88 + 350 = 702.
                    int totalHeight = 200;
                    if (getResources().getDisplayMetrics().density > 2.0f) {
                        groupHeight = 140;
                        this.childHeight = 88;
                        totalHeight = 350;
                    } else if (getResources().getDisplayMetrics().density == 2.0f) {
                        groupHeight = 120;
                        this.childHeight = 60;
                    } else if (getResources().getDisplayMetrics().density == 1.5) {
                        groupHeight = 110;
                        this.childHeight = 40;
                    } else {
                        groupHeight = 110;
                        this.childHeight = 40;
                        totalHeight = 0;
                    }
                    // only the first group is expanded initially
                    totalHeight = specificationsAdapter.getChildrenCount(0) * childHeight + totalHeight + 0;
                    specsList.expandGroup(0);
                    specsContainer.getLayoutParams().height = totalHeight;
                    specsContainer.requestLayout();

                    // Gold and silver coin products give the button container weight 2, and all
                    // others weight 1. buttonContainer is looked up in the code-3 branch, so that
                    // reply must be handled first.
                    if (currentProduct != null && (currentProduct.getCategory().equalsIgnoreCase("gold coins")
                            || currentProduct.getCategory().equalsIgnoreCase("silver coins"))) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) buttonContainer.getLayoutParams();
                        layoutParams.weight = 2.0f;
                        buttonContainer.setLayoutParams(layoutParams);
                    } else {
                        // On the first reply for a product outside the coin categories, the
                        // default variant's code must contain a hyphen with a numeric prefix.
                        // Otherwise substring or parseInt throws, and this branch is not inside a
                        // try.
                        if (isFirstLoad) {
                            int parsedNumber = screenWidth / 3;
                            int endIndex = selectedVariant.getProductCode().indexOf("-");
                            String getSizedPrice = selectedVariant.getProductCode().substring(0, endIndex);
                            Integer.parseInt(getSizedPrice);
                            isFirstLoad = false;
                        }
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) buttonContainer.getLayoutParams();
                        layoutParams.weight = 1.0f;
                        buttonContainer.setLayoutParams(layoutParams);
                    }

                    // Re-applies the full expansion if the user already opened the specifications,
                    // replacing the height set just above.
                    if (showSpecsRequested) {
                        showSpecifications();
                    }
                }
            } else if (requestCode == 26) {
                // On status 200 it sends request code 47 to a fixed endpoint and switches the
                // isNewAdded marker from tah_list to pdp. Other statuses show a toast. The status
                // must be numeric for Integer.valueOf.
                status = response.optString("status");
                if (Integer.valueOf(status) == 200) {
                    ConnectionManager.getConnectionManager().getJsonResponse(
                            this,
                            47,
                            "https://www.shop.example/mobileapp/hto/isHtoAppointmentBooked",
                            this
                    );
                    String u = TempDataManager.getTempDataManager().isNewAdded();
                    if (u.equalsIgnoreCase("tah_list")) {
                        TempDataManager.getTempDataManager().setIsNewAdded("pdp");
                    }
                } else {
                    Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == 36) {
                Log.e("ProductDescriptionActivity", "FLOW onJsonResponseSuccessListner ");
                Log.d("JSONOBJECT EDD:", String.valueOf(response));
                // Delivery-date reply: add to cart is enabled again and the loader is hidden
                // before the reply is parsed.
                JsonElement jsonElement = (JsonObject) JsonParser.parseString(String.valueOf(response));
                this.addToCartButton.setEnabled(true);
                eddLoader.setVisibility(View.GONE);
                CustomizationIdVsCustomizationDetailsForEDD customizationIdVsCustomizationDetailsForEDD = new Gson().fromJson(jsonElement.getAsJsonObject(), CustomizationIdVsCustomizationDetailsForEDD.class);
                if (customizationIdVsCustomizationDetailsForEDD != null) {
                    if (customizationIdVsCustomizationDetailsForEDD.getDesignEddDetails() != null) {
                        deliveryDateText.setText(" ");
                        // Only the first entry of the design map is read, then its sku entry under
                        // the key 00. An empty map makes next() throw, and a missing sku entry
                        // leaves the delivery line blank.
                        Map.Entry entry = (Map.Entry) customizationIdVsCustomizationDetailsForEDD.getDesignEddDetails().entrySet().iterator().next();
                        CustomizationDetails customizationDetails = (CustomizationDetails) entry.getValue();
                        if (customizationDetails != null) {
                            SkuDetails skuDetails = (SkuDetails) customizationDetails.getSkuCodeMap().get("00");
                            if (skuDetails != null) {
                                // The city, pincode label and pincode field take the reply's
                                // values, so later delivery and description requests use the
                                // pincode the server returned.
                                preferenceHandler.setCityName(skuDetails.getDeliveryDateInfo().getCityName());
                                pincodeText.setText(String.valueOf(skuDetails.getDeliveryDateInfo().getPincode()));
                                pincode = String.valueOf(skuDetails.getDeliveryDateInfo().getPincode());

                                StringBuilder builder = new StringBuilder("Expected Delivery : ");
                                String expectedDeliveryDate = skuDetails.getDeliveryDateInfo().getExpectedDeliveryDate();
                                // Tomorrow is shown only when the expected day of month is today's
                                // plus one in the same month and year. When tomorrow falls in the
                                // next month, the full date is formatted instead, using the
                                // default locale.
                                Date presentDate = new Date();
                                Date expectedDate = new Date(expectedDeliveryDate);
                                deliveryDateText.setText(
                                        builder.append(
                                                        expectedDate.getDate() == presentDate.getDate() + 1
                                                                && expectedDate.getMonth() == presentDate.getMonth()
                                                                && expectedDate.getYear() == presentDate.getYear()
                                                                ? "Tomorrow"
                                                                : new SimpleDateFormat("E, MMMM, dd, yyyy").format(expectedDate))
                                                .toString());
                            }
                        }
                    } else {
                        // Without delivery details, the label gets the pincode back and the red
                        // error snackbar shows. The return skips the rest of onSuccess.
                        pincodeText.setText(pincode);
                        showSnackbar(getString(R.string.edd_error));
                        return;
                    }
                } else {
                    pincodeText.setText(pincode);
                    showSnackbar(getString(R.string.edd_error));
                    return;
                }
            } else if (requestCode == 45) {
                Log.d("JSONOBJECT:", String.valueOf(response));
                JsonElement jsonElement1 = (JsonObject) JsonParser.parseString(String.valueOf(response));
                ProductCodeDetailResponse productCodeDetailResponse = new Gson().fromJson(jsonElement1.getAsJsonObject(), ProductCodeDetailResponse.class);
                // A status of 200 replaces the product code with the reply's code and requests
                // that product's description.
                if ("200".equalsIgnoreCase(productCodeDetailResponse.getStatus())) {
                    productCode = productCodeDetailResponse.getProductCode();
                    fetchProductDescription(productCode);
                    return;
                }
            } else if (requestCode == 3) {
                Log.e("ProductDescriptionActivity", "FLOW onJsonResponseSuccessListner ");
                Log.d("JSONOBJECT:", String.valueOf(response));
                // Description reply. Views that only this branch needs are looked up here, and the
                // page loader shows until the status is checked.
                JsonObject root = (JsonObject)
                        JsonParser.parseString(String.valueOf(response));
                errorLayout = (ConstraintLayout) findViewById(R.id.prodescerrorscreen);
                pageLoader = (ProgressBar) findViewById(R.id.pinprogrss);
                pageLoader.setVisibility(View.VISIBLE);
                titleText = (TextView) findViewById(R.id.title_text);
                shortDescText = (TextView) findViewById(R.id.shortdesc_text);
                wishlistIcon = (ImageView) findViewById(R.id.wishlisticon);
                this.buttonContainer = (FrameLayout) findViewById(R.id.buttoncontainer);
                addToCartButton.setOnClickListener(this);
                wishlistIcon.setOnClickListener(this);
                addToCartButton.setTypeface(
                        ViewFinder.getTypeface(this, "Roboto-Medium"));
                TextView managePincodes = (TextView) findViewById(R.id.managepincodes);
                ImageView pincodeChange = (ImageView) findViewById(R.id.changepincode);
                RelativeLayout pincodeLayout = (RelativeLayout) findViewById(R.id.pincode_layout);

                // A non-200 status hides the content, shows the error layout and disables add to
                // cart. The reply must carry a numeric status field, or getAsInt fails.
                if (root.get("status").getAsInt() != 200) {
                    Log.e("ProductDescriptionActivity", "FLOW onJsonResponseSuccessListner other than 200 status");
                    scrollView.setVisibility(View.GONE);
                    addToCartButton.setEnabled(false);
                    errorLayout.setVisibility(View.VISIBLE);
                    buttonContainer.setEnabled(false);
                    pageLoader.setVisibility(View.GONE);
                } else {
                    scrollView.setVisibility(View.VISIBLE);
                    wishlistIcon.setVisibility(View.VISIBLE);
                    addToCartButton.setEnabled(true);
                    buttonContainer.setEnabled(true);
                    errorLayout.setVisibility(View.GONE);
                    pageLoader.setVisibility(View.GONE);
                    productDetailJson = (JsonObject)
                            root.get("productdetail");

                    // The three parts are parsed separately. Gson returns null for an absent part,
                    // so shareDetails or moreDetails may end up null and are checked before use.
                    productDetail = new Gson()
                            .fromJson((JsonObject) root.get("productdetail"), ProductDetailResponse.class);
                    shareDetails = new Gson()
                            .fromJson((JsonObject) root.get("shareDetails"), ShareDetailsJson.class);
                    moreDetails = new Gson()
                            .fromJson((JsonObject) root.get("moreDetails"), ProductMoreDetails.class);
                    if (productDetail != null) {
                        // The default variant becomes both the selected and the current variant.
                        // The raw and parsed product go into TempDataManager for the code-30
                        // branch and other screens.
                        selectedVariant = new Variants();
                        selectedVariant = this.productDetail.getDefaultVariant();
                        currentVariant = selectedVariant;
                        TempDataManager.getTempDataManager().productdetailsResponse = (JsonObject) root.get("productdetail");
                        TempDataManager.getTempDataManager().setProductDetailResponse(productDetail);
                        // The pager and thumbnail strip share one asset list, so the positions in
                        // the page listener and in onItemClick line up.
                        assetList = (ArrayList<Assets>) productDetail.getAssets();
                        PagerAdapter productImagePagerAdapter2 = new ProductImagePagerAdapter2(this, assetList);
                        imagePager.setAdapter(productImagePagerAdapter2);
                        imagePager.setPageTransformer(true, new ViewUtils(27));
                        // notify the attached pager and the observers of the new data set
                        productImagePagerAdapter2.notifyDataSetChanged();
                        imagePager.setCurrentItem(0);
                        SquareViewPager pager = imagePager;
                        pager.addOnPageChangeListener(new ProductImagePageListener(this, pager));
                        pageLoader = (ProgressBar) findViewById(R.id.pinprogrss);
                        productImagePagerAdapter2.notifyDataSetChanged();
                        thumbnailAdapter = new ThumbnailAdapter(getApplicationContext(), assetList);
                        thumbnailAdapter.selectedPosition = 0;
                        thumbnailGallery.setAdapter(thumbnailAdapter);
                        thumbnailGallery.setOnItemClickListener(this);

                        Log.e("ProductDescriptionActivity", " FLOW addToRecents ");
                        // A recent-items record is built from the default variant's code, discount
                        // and price and the first asset's image, then stored as JSON with
                        // createOrUpdate. getAssets must hold at least one asset, and database
                        // errors are ignored so the page still fills.
                        RecentItemProduct product = new RecentItemProduct();

                        ProductInfo productInfo = new ProductInfo();
                        productInfo.setProduct_code(this.selectedVariant.getProductCode());
                        productInfo.setDiscount(this.selectedVariant.getDiscountPercentage());
                        productInfo.setPrice(this.selectedVariant.getTotalPriceAfterDiscount());
                        productInfo.setWishlist_status(this.productDetail.isWishlistStatus());

                        product.setProduct_info(productInfo);
                        product.setImage_url(((Assets) this.productDetail.getAssets().get(0)).getImgUri());
                        product.setTitle(this.productDetail.getTitle());
                        product.setView_type("product_desc");

                        Gson gson = new Gson();
                        String productJson = gson.toJson(product);
                        Log.d(ProductDescriptionActivity.class.getName(), "recentprodstring" + productJson);
                        RecentItemModel item = new RecentItemModel();
                        item.setItem(productJson);
                        try {
                            dbHelper.getRecentItemDao().createOrUpdate(item);
                        } catch (Exception ignored) {
                        }

                        try {
                            if (productDetail.isWishlistStatus()) {
                                wishlistIcon.setImageResource(R.drawable.ic_wishlist_filled);
                            }
                            // The header, image area and thumbnail strip take their background
                            // colours from the resource ids the product returns.
                            headerGreyFrame.setBackgroundColor(getResources().getColor(productDetail.isgetHasGreyImages()));
                            imagesGreyFrame.setBackgroundColor(getResources().getColor(productDetail.isHasGreyImages()));
                            thumbnailGallery.setBackgroundColor(getResources().getColor(productDetail.isHasGreyImages()));
                            certifiedLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
                            certifiedLabel.setText("Certified By");
                            titleText.setText(this.productDetail.getTitle());
                            titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0f);
                            priceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
                            // Without a discounted price or a discount message, only the full
                            // price shows. Otherwise the discounted price shows, and the full
                            // price beside it is struck through only when the two strings differ:
                            // total 50000 with discounted 45000 gives a struck 50000 at 14 dip.
                            if (this.selectedVariant.getTotalPriceAfterDiscount() == null
                                    || this.productDetail.getDiscountMessageString() == null) {
                                originalPriceText.setVisibility(View.GONE);
                                this.selectedVariant.getTotalPrice();
                                // Prices must be plain integer strings for parseInt. Otherwise the
                                // catch below skips the rest of this setup, including the
                                // specifications request.
                                priceText.setText(MessageFormat.format("{0} {1}", getString(R.string.bluestone_rupee_product), Integer.valueOf(Integer.parseInt(this.selectedVariant.getTotalPrice()))));
                            } else {
                                originalPriceText.setVisibility(View.VISIBLE);
                                String priceValue = this.selectedVariant.getTotalPriceAfterDiscount();
                                priceText.setText(MessageFormat.format("{0} {1}", getString(R.string.bluestone_rupee_product), Integer.valueOf(Integer.parseInt(priceValue))));
                                String totalPrice = this.selectedVariant.getTotalPriceAfterDiscount();
                                if (!this.selectedVariant.getTotalPrice().equalsIgnoreCase(totalPrice)) {
                                    TextView textView = originalPriceText;
                                    textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                    originalPriceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
                                } else {
                                    originalPriceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
                                }
                                originalPriceText.setText(MessageFormat.format("{0} {1}", getString(R.string.bluestone_rupee_product), Integer.valueOf(Integer.parseInt(this.selectedVariant.getTotalPrice()))));
                            }
                            shortDescText.setText("(" + this.productDetail.getShortDesc() + ")");
                            shortDescText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f);
                            // From here on, the default variant's code is the page's code for the
                            // wishlist, delivery-date and specifications requests.
                            productCode = this.selectedVariant.getProductCode();
                            discountText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.0f);
                            if (this.productDetail.getDiscountMessageString() != null) {
                                discountText.setText("(" + this.productDetail.getDiscountMessageString() + ")");
                                discountText.setVisibility(View.VISIBLE);
                            } else {
                                discountText.setVisibility(View.GONE);
                            }
                            // The price breakup link gets its text and listener only when
                            // moreDetails is present and the category is neither gold coins nor
                            // silver coins.
                            if (moreDetails != null && !moreDetails.getCategoryName().equalsIgnoreCase("gold coins") && !moreDetails.getCategoryName().equalsIgnoreCase("silver coins")) {
                                priceBreakupLink.setOnClickListener(this);
                                priceBreakupLink.setText("Price Breakup");
                            }

                            // Sends request code 30 now that TempDataManager holds the parsed
                            // product, which that branch reads back.
                            fetchProductInfo(productCode);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        // The button container is shown even if the setup above failed part way.
                        buttonContainer.setVisibility(View.VISIBLE);
                        new CustomVariantManager(productDetail.getCustomVariants());

                        ProductDetailResponse product2 = productDetail;
                        // Builds a product_viewed event and sends it through the application. ids
                        // holds the default variant's code as a one-element list rendered as a
                        // string, such as [123-45], and AppHelper strips separators from the
                        // price.
                        HashMap map = new HashMap();
                        map.put("_eventId", "product_viewed");
                        map.put("pageType", "product");
                        if (product2 != null) {
                            map.put("productName", product2.getTitle());
                            map.put("productCategory", product2.getCategory());
                            if (product2.getDefaultVariant() != null) {
                                ArrayList ids = new ArrayList();
                                ids.add(product2.getDefaultVariant().getProductCode());
                                map.put("ids", String.valueOf(ids));
                                map.put("designId", product2.getDefaultVariant().getProductCode());
                                map.put("size", product2.getDefaultVariant().getSize());
                                AppHelper.getInstance();
                                String price = product2.getDefaultVariant().getTotalPrice();
                                map.put("price", AppHelper.getInstance().removeSeparators(price));
                            }
                        }

                        map.put("content_type", "product");
                        map.put("userAgent", "Android");
                        map.put("source", "online");
                        BlueStoneApplication.instance.sendWebEngageEvent(map);
                    }
                }
                // The description load is finished whatever the status, so onResume will not
                // resend it.
                loadingBar.setVisibility(View.GONE);
                isLoadingProduct = false;
            } else if (requestCode == 5) {
                // Shows a green success snackbar and sets its action view text to white.
                loadingBar.setVisibility(View.GONE);
                Log.d(ProductDescriptionActivity.class.getName(), "alert For adding to cart");
                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content),
                        "Added to cart successfully", 0);
                int color = ContextCompat.getColor(this, R.color.added_to_cart);
                snackbar.getView().setBackgroundColor(color);
                int colorWhite = ContextCompat.getColor(this, R.color.white);
                ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getActionView().setTextColor(colorWhite);
                snackbar.show();
            } else if (requestCode == 22) {
                // Only status 200 together with the message addedSuccessfully opens the cart
                // screen. Before that, a category id is set and the from-search flag is cleared in
                // TempDataManager; any other reply just hides the loader.
                loadingBar.setVisibility(View.GONE);
                status = response.optString("status");
                String msg = response.optString("message");
                if (status.equalsIgnoreCase("200") && msg.equalsIgnoreCase("addedSuccessfully")) {
                    TempDataManager.setmCatogeryId("gold+coins");
                    TempDataManager.getTempDataManager().setIsFromSearch(false);
                    Intent intent = new Intent(this, ShoppingBagUserCartActivity.class);
                    intent.putExtra("isViewCard", "true");
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public final void onError(int paramInt, VolleyError paramVolleyError) {
        // Every failed request, whatever its code, shows the red snackbar and clears
        // isLoadingProduct. onResume will therefore not resend the description.
        Log.e("ProductDescriptionActivity", "FLOW onJsonResponseErrorListener " + paramVolleyError);
        showSnackbar("Something went wrong!");
        loadingBar.setVisibility(View.GONE);
        isLoadingProduct = false;
    }

    /**
     * Shows a variant's prices and discount message, and makes it the current variant and product
     * code. A null variant changes nothing.
     */
    public final void applyVariant(Variants variant) {
        if (variant != null) {
            String totalPriceAfterDiscount = variant.getTotalPriceAfterDiscount();
            // Prices are parsed as integers and grouped the Indian-English way, so 125000 shows as
            // 1,25,000. A non-numeric price throws out of this method.
            priceText.setText(getString(R.string.bluestone_rupee_product) + " " + NumberFormat.getNumberInstance(new Locale("en", "IN")).format(Integer.parseInt(variant.getTotalPriceAfterDiscount())));
            originalPriceText.setText(getString(R.string.bluestone_rupee_product) + NumberFormat.getNumberInstance(new Locale("en", "IN")).format(Integer.parseInt(variant.getTotalPrice())));
            discountText.setText("(" + variant.getDiscountMessageString() + ")");
            currentVariant = variant;
            productCode = variant.getProductCode();
            // For the launch variant, the first call reads diamond quality, metal colour, metal
            // purity and size, using empty strings for missing keys or a blank size. Clearing
            // isVariantIntent makes later calls skip this.
            if (intentVariant != null) {
                if (isVariantIntent) {
                    isVariantIntent = false;
                    if (currentVariant.getSelectedCustomization() != null) {
                        HashMap<String, String> selectedCustomization = currentVariant.getSelectedCustomization();
                        String diamondQuality = "", metalColor = "", metalPurity = "";
                        if (selectedCustomization.containsKey("diamondQuality")) {
                            diamondQuality = selectedCustomization.get("diamondQuality");
                        }

                        if (selectedCustomization.containsKey("metalColor")) {
                            metalColor = selectedCustomization.get("metalColor");
                        }

                        if (selectedCustomization.containsKey("metalPurity")) {
                            metalPurity = selectedCustomization.get("metalPurity");
                        }

                        String size = "";
                        if (currentVariant.getSize() != null && !currentVariant.getSize().trim().isEmpty()) {
                            size = currentVariant.getSize();
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onResume() {
        // Resends the description while the load flag from onCreate is still set, using the
        // current productCode.
        if (isLoadingProduct) {
            fetchProductDescription(productCode);
        }
        // Consumes the shared back flag set by the home button: the page resumed after it
        // recreates itself and starts a fresh load.
        if (TempDataManager.getTempDataManager().isBackKeyPressed()) {
            TempDataManager.getTempDataManager().setIsBackKeyPressed(false);
            recreate();
        }
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The keyboard is hidden only if the pincode sheet has been built at least once.
        // hideSoftInputFromWindow needs a window token, so a new View is used when nothing has
        // focus.
        if (pincodeEditText != null) {
            AppHelper.getInstance();
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            View focusView = getCurrentFocus();
            if (focusView == null) focusView = new View(this);
            inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
    }

    @Override
    public void onDestroy() {
        // Releases the helper taken in onCreate and clears the field, so a second release cannot
        // happen.
        if (dbHelper != null) {
            OpenHelperManager.releaseHelper();
            dbHelper = null;
        }
        super.onDestroy();
    }

    /**
     * Shows a message in a red snackbar with white text. The text view is looked up by the
     * snackbar text id, and the message is set again on it.
     */
    public final void showSnackbar(String message) {
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content),
                message, 0);
        View snackbarView = snackbar.getView();
        TextView textView = (TextView) snackbarView.findViewById(com.freshchat.consumer.sdk.R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.red));
        textView.setText(message);
        snackbar.show();
    }

    @Override
    public final void onNetworkStateChanged() {
        // Opens the connection-error screen and passes this activity's class name as the class
        // extra. NEW_TASK is added to the launch flags.
        Intent i = new Intent(this, ConnectionErrorActivity.class);
        i.putExtra("class",
                "com.tellabex.android.activities.product.ProductDescriptionActivity");
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    @Override
    public final void onBackPressed() {
        // After the default back handling, any open pincode sheet is cancelled. A page opened from
        // a link with data has no screen of this app below it, so the home screen is started and
        // this page finished.
        super.onBackPressed();
        BottomSheetDialog dialog = this.pincodeBottomDialog;
        if (dialog != null) {
            dialog.cancel();
        }
        if (getIntent().getAction() != null && getIntent().getAction().equals(Intent.ACTION_VIEW) &&
                getIntent().getData() != null) {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }
    }
}
