/*
 * Shows the signed-in user's wishlist in a vertical RecyclerView, with a toolbar and a bottom
 * navigation bar. onCreate binds the views, sends every bar click to onClick, checks link launches
 * for login, then shows the progress bar and enqueues the wishlist request with a
 * WishlistFetchCallback built on this activity. onResume enqueues a refresh request each time the
 * screen comes forward. onClick leaves for another screen only while the network helper reports a
 * connection, and otherwise opens the connection error screen. The fields are public, so any class
 * holding the activity can read or change them.
 */
package com.tellabex.android.activities.wishlist;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.a1_2;

import app.util2.AppHelper;

import app.wishlist.WishlistFetchCallback;

import com.tellabex.android.activities.userprofile.CustomerProfileActivity;

import app.browse.adapter.ViewClickHandler;

import com.tellabex.android.BlueStoneApplication;
import com.tellabex.android.R;
import com.tellabex.android.activities.login.LoginActivity;
import com.tellabex.android.activities.main.HomeActivity;
import com.tellabex.android.activities.myactivity.RecentNotificationActivity;
import com.tellabex.android.activities.networkerror.ConnectionErrorActivity;
import com.tellabex.android.activities.product.browse_page.BrowsePageActivity;
import com.tellabex.android.activities.webview.GoldMineWebViewActivity;
import com.tellabex.android.activities.webview.ShoppingBagUserCartActivity;
import com.tellabex.android.helper.BlueStoneContext;
import com.tellabex.android.helper.SharedPreferenceHandler;
import com.tellabex.android.helper.TempDataManager;
import com.google.android.material.snackbar.SnackbarContentLayout;

import base.BaseActivity;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import app.network2.BluestoneApi;

import app.host.WishlistHost;

import analytics.AnalyticsTracker;

/**
 * The same instance is the click listener for all five bottom bar buttons and the explore button,
 * and it is also handed to the wishlist fetch callback as its WishlistHost.
 */
@SuppressWarnings("ALL")
public class WishlistActivity extends BaseActivity implements View.OnClickListener ,WishlistHost{

    public TextView titleView;
    public TextView countView;
    /**
     * Set only in onCreate, when a logged-in user arrives through a link whose path is exactly
     * /wishlist/view. onBackPressed then starts HomeActivity after finishing.
     */
    public boolean openedFromView;
    /**
     * Assigned in the constructor, before onCreate runs. It issues both the wishlist request and
     * the refresh request.
     */
    public BluestoneApi viewModel;

    /**
     * A non-null, non-empty response is passed through AppHelper's encodeXorBase64. Null and the
     * empty string both give an empty string, so a caller never gets null back.
     */
    public static String decodeValue(WishlistActivity varGroupProd, String response) {
        if (response != null && response.length() > 0) {
            response = AppHelper.getInstance().encodeXorBase64(response);
        } else {
            response = "";
        }
        return response;
    }

    /**
     * Starts empty, and nothing in this class adds to it.
     */
    public List<com.tellabex.android.models.wishlist.Wishlist> wishlistItems = new ArrayList<>();
    public ProgressBar progressBar;
    public Toolbar toolbar;
    public RelativeLayout bottomBar;
    public RecyclerView wishlistRecycler;
    /**
     * Set to this instance only once onCreate reaches the fetch step. It stays null when the login
     * redirect returns early.
     */
    public WishlistActivity activity;
    public WishlistActivity(){
        // The provider's get() result is cast to BluestoneApi at construction time, so the API is
        // ready when onCreate enqueues the first request.
        viewModel = (BluestoneApi) ((javax.inject.Provider)BlueStoneApplication.instance.appComponent.bluestoneApiProvider).get();
    }




    public final void showErrorSnackbar() {
        // A duration of 0 is Snackbar.LENGTH_LONG. The text is made white on a red background, and
        // the action text is set to that same red.
        Snackbar snackbar =  Snackbar.make(this.findViewById(android.R.id.content),"Something went wrong",  0);
        Snackbar.SnackbarLayout snackbarView = (Snackbar.SnackbarLayout) snackbar.getView();
        ((TextView) snackbarView.findViewById(com.google.android.material.R.id.snackbar_text)).setTextColor(Color.WHITE);
        snackbarView.setBackgroundColor(getResources().getColor(R.color.red));
        int red = getResources().getColor(R.color.red);
        ((SnackbarContentLayout) snackbarView.getChildAt(0)).getActionView().setTextColor(red);
        snackbar.show();
    }


    @Override
    public final void onBackPressed() {
        // The back press is recorded in the shared TempDataManager before the activity finishes.
        TempDataManager.getTempDataManager().setIsBackKeyPressed(true);
        this.finish();
        // Only a wishlist opened through the /wishlist/view link starts HomeActivity after
        // finishing, so back leads home instead of just closing.
        if(openedFromView){
            startActivity(new Intent(this, HomeActivity.class));
        }

    }

    @Override
    public void onClick(View v) {
        // Every destination needs a connection. When offline, no case in the switch runs and the
        // user goes to ConnectionErrorActivity instead.
        if(BlueStoneContext.NetworkUtils.getInstance(this).isConnected()) {
            switch (v.getId()) {

                case R.id.btn_view_bag:
                    Intent i = new Intent(this, ShoppingBagUserCartActivity.class);
                    // The extra is the string "true", not a boolean.
                    i.putExtra("isViewCard", "true");
                    startActivity(i);
                    break;

                case R.id.btn_explore:
                    Intent intent = new Intent(this, BrowsePageActivity.class);
                    // An empty category name is sent. This case and the default finish the
                    // wishlist, while the other cases leave it on the stack.
                    intent.putExtra("categoryName", "");
                    startActivity(intent);
                    finish();
                    break;

                case R.id.btnMyActivity:
                    Intent recentNotification = new Intent(this, RecentNotificationActivity.class);
                    startActivity(recentNotification);
                    break;

                case R.id.view_wishlist_bottom_bar:
                    startActivity(new Intent(this, GoldMineWebViewActivity.class));
                    break;

                case R.id.btnProfile:
                    startActivity(new Intent(this, CustomerProfileActivity.class));
                    break;

                // Of the listeners registered in onCreate, the only id with no case of its own is
                // btnHome, so it lands here.
                default:
                    startActivity(new Intent(this, HomeActivity.class));
                    finish();
                    break;

            }
        }
        else{
            Intent intent = new Intent(this, ConnectionErrorActivity.class);
            intent.putExtra("class","com.tellabex.android.activities.product.SimilarProductActivity");
            // CLEAR_TOP with SINGLE_TOP means that if an error screen is already in the task, the
            // screens above it are cleared and the intent goes to that existing instance instead
            // of stacking a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }

    @Override
    public final void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_wishlist);

        wishlistRecycler = findViewById(R.id.rv_wishlist);
        // Fixed size tells RecyclerView that adapter changes do not alter the list's own bounds,
        // which lets it skip a layout pass.
        wishlistRecycler.setHasFixedSize(true);
        wishlistRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        progressBar = findViewById(R.id.progress_bar_wishlist_page);

        // The navigation buttons are looked up inside layout_bottom, but the explore button is
        // looked up inside shoppingBottomBar.
        ConstraintLayout bottomLayout = findViewById(R.id.layout_bottom);
        LinearLayout homeLayout = bottomLayout.findViewById(R.id.btnHome);
        LinearLayout recentNotification = bottomLayout.findViewById(R.id.btnMyActivity);
        RelativeLayout profileLayout = bottomLayout.findViewById(R.id.btnProfile);
        RelativeLayout viewGoldMineLayout = bottomLayout.findViewById(R.id.view_wishlist_bottom_bar);
        RelativeLayout viewCartLayout = bottomLayout.findViewById(R.id.btn_view_bag);
        bottomBar = findViewById(R.id.shoppingBottomBar);

        Button exploreWishList = bottomBar.findViewById(R.id.btn_explore);


        titleView = findViewById(R.id.title);
        countView = findViewById(R.id.count);
        toolbar = findViewById(R.id.toolbar_wishlist);

        setSupportActionBar(toolbar);

        // getSupportActionBar returns the toolbar only because setSupportActionBar ran just above,
        // so these two steps must stay in this order.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(4.0f);

        // Up navigation goes through ViewClickHandler rather than through onClick.
        toolbar.setNavigationOnClickListener(new ViewClickHandler(7 , this));

        homeLayout.setOnClickListener(this);
        recentNotification.setOnClickListener(this);
        profileLayout.setOnClickListener(this);
        viewGoldMineLayout.setOnClickListener(this);
        viewCartLayout.setOnClickListener(this);
        exploreWishList.setOnClickListener(this);

        Intent intent = getIntent();
        // Only link launches are checked. A logged-out user is sent to login and the rest of
        // setup is skipped.
        if (intent != null && intent.getData() != null) {
            if (SharedPreferenceHandler.getInstance().isLoggedIn()) {
                if (intent.getData().getPath().equals("/wishlist/view")) {
                    openedFromView = true;
                }
            }
            else{
                startActivity(new Intent(WishlistActivity.this, LoginActivity.class));
                finish();
                return;
            }
        }
        activity = this;
        // The progress bar is shown before the request is enqueued, so it is visible while the
        // request is pending.
        progressBar.setVisibility(View.VISIBLE);
        viewModel.getWishlist().enqueue(new WishlistFetchCallback(this));
        // Deep-link tracking fires only for ACTION_VIEW intents that carry data. It is never
        // reached when a logged-out user was redirected to login.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction()) && getIntent().getData() != null) {
           AnalyticsTracker.instance.getTracker().trackDeepLink(true,getIntent().getData());
        }
    }



    @Override
    public final void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the first visit enqueues both the wishlist
        // request and this refresh request.
        viewModel.getRefreshData().enqueue(new a1_2(3, this));
    }

}
