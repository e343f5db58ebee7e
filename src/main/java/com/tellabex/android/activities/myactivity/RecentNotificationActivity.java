/*
 * Lists the products the user recently viewed, read from a local ORMLite table that is trimmed to
 * its latest ten rows each time the screen is created. It also hosts a bottom bar with home,
 * recent, cart, account, goldmine and a call/chat support panel. onCreate queries the rows,
 * rewrites the table through saveRecentItems, re-reads it as JSON and keeps only product detail
 * entries for the list adapter. onResume re-highlights the recent tab and, for a logged-in user,
 * sends two requests whose replies onSuccess tells apart by request codes 6 and 47. The recent tab
 * toggles a right-hand drawer holding a NavigationDrawerFragment, and navigateByViewType opens a
 * product's detail screen.
 */
package com.tellabex.android.activities.myactivity;

import android.util.TypedValue;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.android.volley.VolleyError;
import com.tellabex.android.BlueStoneApplication;
import com.tellabex.android.R;
import com.tellabex.android.activities.main.HomeActivity;
import com.tellabex.android.activities.networkerror.ConnectionErrorActivity;
import com.tellabex.android.activities.product.ProductDetailActivity;
import com.tellabex.android.activities.webview.GoldMineWebViewActivity;
import com.tellabex.android.activities.webview.ShoppingBagUserCartActivity;
import com.tellabex.android.constants.URLConstants;
import com.tellabex.android.helper.BlueStoneContext;
import com.tellabex.android.helper.ConnectionManager;
import com.tellabex.android.helper.DatabaseHelper;
import com.tellabex.android.helper.SharedPreferenceHandler;
import com.tellabex.android.helper.TempDataManager;
import com.tellabex.android.models.TahDetails;
import com.tellabex.android.models.myactivity.RecentItemModel;
import com.tellabex.android.models.myactivity.RecentItemProduct;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.DatabaseConnection;
import com.j256.ormlite.table.TableUtils;

import recent.RecentItemsAdapter;

import app.home.BoundArgs;

import navigation.BaseDrawerActivity;

import java.sql.Savepoint;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import views.ViewFinder;

import app.jewellery.ui.NavigationDrawerFragment;
import app.jewellery.ui.CloseIconClickListener;

import org.json.JSONObject;

import app.productsize.DatabaseProvider;

import com.tellabex.android.activities.userprofile.CustomerProfileActivity;

import network.VolleyCallback;
import network.VolleyResponseListener;

public class RecentNotificationActivity extends BaseDrawerActivity implements VolleyCallback, VolleyResponseListener, View.OnClickListener, CloseIconClickListener {
	public static final int ZERO_VALUE = 0;
	public TextView cartCount;
	public SharedPreferenceHandler cdlHandler;
	public NavigationDrawerFragment drawerFragment;
	public DrawerLayout drawerLayout;
	public Dao<RecentItemModel, Integer> recentDao;
	public ListView recentList;
	public ImageView recentNotiImg;
	public TextView recentNotiTxt;
	/**
	 * JSON array text of the rows left after trimming, or "[]" if reading or rewriting failed;
	 * onCreate parses it back to build the list.
	 */
	public String recentSearchVpAcsJsonStr = null;
	public ImageView home;
	public ImageView tahNotiImg;
	public ImageView cartImg;
	public ImageView supportImg;
	public TextView supportClosedTxt;
	public FragmentTransaction fragmentTransaction;
	public RelativeLayout supportOptionsLayout;
	public RecentNotificationActivity calledInterface;

	/**
	 * Set by saveRecentItems and read in its finally block to commit or roll back and end the
	 * connection.
	 */
	public DatabaseConnection conn = null;
	public Savepoint savepoint = null;
	/**
	 * Obtained from OpenHelperManager in onCreate and released in onDestroy.
	 */
	public DatabaseHelper databaseHelper = null;

	/**
	 * Whether the call/chat options panel is shown; onClick keeps it in step with the support icon
	 * and the panel's visibility.
	 */
	public boolean callChatSupportLayoutVisible = false;

	@Override
    public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_recent_notification);
		calledInterface = this;
		this.drawerLayout = findViewById(R.id.drawerLayout);
		// This activity is registered with the shared TempDataManager both as receiver interface
		// and as view-type listener; onResume registers the listener again.
		TempDataManager.getTempDataManager().setReceiverInterface(this);
		TempDataManager.getTempDataManager().setViewTypeListener(calledInterface);
		this.cdlHandler = new SharedPreferenceHandler(this);
		this.cartCount = findViewById(R.id.cart_count);
		this.recentList = findViewById(R.id.recycler_view);
		this.recentList.setSmoothScrollbarEnabled(true);
		if (this.databaseHelper == null) {
			this.databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
		}
		// If anything here throws, the error is ignored and recentSearchVpAcsJsonStr becomes an empty list.
		try {
			this.recentDao = this.databaseHelper.getRecentItemDao();
			QueryBuilder<RecentItemModel, Integer> queryBuilder = this.recentDao.queryBuilder();
			// Ordering by id descending with limit 10 picks the ten highest ids, e.g. with rows 1
			// to 15 it returns 15 down to 6.
			queryBuilder.orderBy("id", false);
			queryBuilder.limit(10L);
			List<RecentItemModel> query = this.recentDao.query(queryBuilder.prepare());
			// saveRecentItems reverses this list in place and rewrites the table from it, so after
			// this call query runs in ascending id order.
			saveRecentItems(query);
			// The table is queried again after the rewrite, so the JSON reflects what is stored;
			// if the rewrite rolled back, this reads the table as it was.
			this.recentSearchVpAcsJsonStr = new Gson().toJson(this.recentDao.query(queryBuilder.prepare()));
		} catch (Exception ignored) {
			this.recentSearchVpAcsJsonStr = "[]";
		}
		LinearLayout linearLayout = findViewById(R.id.home_linear_layout);
		findViewById(R.id.goldmine).setOnClickListener(this);
		FrameLayout frameLayout = findViewById(R.id.call_chat_support);
		RelativeLayout accountLayout = findViewById(R.id.myAccountLayout);
		FrameLayout frameLayout2 = findViewById(R.id.recent_view_layout);
		RelativeLayout relativeLayout = findViewById(R.id.cart);
		TextView textView = findViewById(R.id.recent_noti_txt);
		TextView textView2 = findViewById(R.id.home_noti_txt);
		this.recentNotiTxt = findViewById(R.id.recent_hilited_txt);
		this.supportClosedTxt = findViewById(R.id.support_close);
		linearLayout.setOnClickListener(this);
		frameLayout.setOnClickListener(this);
		accountLayout.setOnClickListener(this);
		frameLayout2.setOnClickListener(this);
		relativeLayout.setOnClickListener(this);
		TextView textView3 = findViewById(R.id.tah_hilite_info);
		this.recentNotiImg = findViewById(R.id.icon_recentview);
		this.home = findViewById(R.id.icon_home);
		this.tahNotiImg = findViewById(R.id.icon_tah);
		this.cartImg = findViewById(R.id.icon_cart);
		this.supportImg = findViewById(R.id.icon_support);
		((RelativeLayout) findViewById(R.id.chat)).setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.call)).setOnClickListener(this);
		this.supportOptionsLayout = findViewById(R.id.customSupportOptionsLayout);
		TextView textView4 = findViewById(R.id.recent_header);
		textView4.setTypeface(ViewFinder.loadTypeface(this, "Roboto-Medium"));
		textView4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0f);
		textView4.setText(R.string.recent_viewed);
		TextView textView5 = findViewById(R.id.icon_my_account);
		this.drawerLayout.addDrawerListener(new BoundArgs(this, 1));
		// The string must be a JSON array; each element is one stored row.
		Iterator<JsonElement> it2 = ((JsonArray) JsonParser.parseString(this.recentSearchVpAcsJsonStr)).iterator();
		Gson gson = new Gson();
		ArrayList arrayList = new ArrayList();
		// Only product detail entries are listed.
		while (it2.hasNext()) {
			RecentItemModel recentItemModel = (RecentItemModel) gson.fromJson((JsonObject) it2.next(), RecentItemModel.class);
			// Each row's item field holds another JSON object, which must carry view_type or the
			// next line throws a NullPointerException; the match below ignores case.
			JsonObject itemJsonObject = (JsonObject) JsonParser.parseString(recentItemModel.getItem());
			if (itemJsonObject.get("view_type").getAsString().equalsIgnoreCase("product_desc")) {
				RecentItemProduct recentItemProduct = (RecentItemProduct) gson.fromJson(itemJsonObject, RecentItemProduct.class);
				arrayList.add(recentItemProduct);
			}
		}
		// Products keep the descending id order of the second query.
		RecentItemsAdapter listAdapter = new RecentItemsAdapter(this, arrayList);
		this.recentList.setAdapter(listAdapter);
		this.recentList.setSmoothScrollbarEnabled(true);
	}

	/**
	 * Replaces the whole recent-items table with the given rows inside one thread connection,
	 * creating them in reverse of the given order and reversing the caller's list in place. Errors
	 * are logged, not thrown; the saved flag decides in finally whether the savepoint is committed
	 * or rolled back.
	 */
	public final void saveRecentItems(final List<RecentItemModel> recentItemModelList) {
		boolean saved = false;
		try {
			Log.d(RecentNotificationActivity.class.getName(), "deleting all records and keeping latest 10 records");
			this.recentDao = this.databaseHelper.getRecentItemDao();
			this.conn = this.recentDao.startThreadConnection();
			// The savepoint is set before clearing, so a rollback covers the clear and all
			// inserts.
			this.savepoint = this.conn.setSavePoint("before dropping");
			TableUtils.clearTable(this.databaseHelper.getConnectionSource(), RecentItemModel.class);
			// Reversing turns descending ids into ascending ones, e.g. 15..6 becomes 6..15, so the
			// newest row is created last.
			Collections.reverse(recentItemModelList);
			for (RecentItemModel recentItemModel : recentItemModelList) {
				this.recentDao.create(recentItemModel);
			}
			saved = true;
		} catch (Exception e) {
			Log.e(RecentNotificationActivity.class.getName(), "insertData: " + e);
		} finally {
			if (this.conn != null) {
				try {
					// Commits only when clearing and inserting all succeeded; otherwise rolls back.
					if (saved) {
						this.conn.commit(this.savepoint);
					} else {
						this.conn.rollback(this.savepoint);
					}
				} catch (Exception e2) {
					Log.d("TAG", "insertData: Something went wrong in in updating recent items " + e2);
				}
				// The thread connection is ended even when commit or rollback failed, since each
				// step has its own try.
				try {
					this.recentDao.endThreadConnection(this.conn);
				} catch (Exception e2) {
					Log.d("TAG", "insertData: Something went wrong in in updating recent items " + e2);
				}
			}
		}
	}

	/**
	 * Opens the drawer and puts a fresh NavigationDrawerFragment into rightDrawerLayout on each
	 * call; the transaction cannot be added to the back stack.
	 */
	public final void showRecentFragment() {
		this.drawerLayout.open();
		this.drawerFragment = new NavigationDrawerFragment();
		FragmentManager supportFragmentManager = getSupportFragmentManager();
		this.fragmentTransaction = supportFragmentManager.beginTransaction();
		this.fragmentTransaction.replace(R.id.rightDrawerLayout, this.drawerFragment, null);
		this.fragmentTransaction.disallowAddToBackStack();
		this.fragmentTransaction.commit();
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Registering again on every resume makes this activity the current view-type listener
		// whenever it is in front.
		TempDataManager.getTempDataManager().setViewTypeListener(calledInterface);
		BlueStoneApplication.instance.firebaseAnalytics.setCurrentScreen(this, "MyActivity Screen", null);
		this.drawerLayout.setScrimColor(getResources().getColor(R.color.drawer_scrim_color));
		// A drawer still open when the screen returns is closed.
		if (this.drawerLayout.isOpen()) {
			TempDataManager.getTempDataManager().closeDrawerLayouts(this.drawerLayout);
		}
		// The recent tab is drawn selected and the home, tahNotiImg and cart icons in their normal
		// state.
		this.recentNotiTxt.setTextColor(ContextCompat.getColor(this, R.color.bs_color));
		this.recentNotiImg.setImageResource(R.drawable.ic_recent_selected);
		this.home.setImageResource(R.drawable.ic_home);
		this.tahNotiImg.setImageResource(R.drawable.tah_normal);
		this.cartImg.setImageResource(R.drawable.ic_cart);
		if (TempDataManager.getTempDataManager().isSupportClosed()) {
			this.supportClosedTxt.setTextColor(ContextCompat.getColor(this, R.color.searchResultsNofound));
		}
		// Both replies arrive in onSuccess with request codes 6 and 47; for a logged-out user the
		// cart badge is hidden instead.
		if (this.cdlHandler.isLoggedIn()) {
			String productListUrl = "https://www.jewellery-store.example/mobileapp" + URLConstants.GET_CART_COUNT;
			ConnectionManager.getConnectionManager().getJsonResponse(this, 6, productListUrl, this);
			ConnectionManager.getConnectionManager().getJsonResponse(this, 47, "https://www.jewellery-store.example/mobileapp/hto/isHtoAppointmentBooked", this);
		} else if (!this.cdlHandler.isLoggedIn()) {
			this.cartCount.setVisibility(View.GONE);
		}
	}

	@Override
	public final void onError(int requestCode, VolleyError volleyError) {
	}

	@Override
	public final void onSuccess(int requestCode, JSONObject jSONObject) {
		if (requestCode == 6) {
			Log.d(RecentNotificationActivity.class.getName(), " called called cart count called ");
			try {
				String cartCount = jSONObject.getString("count");
				// Traces: "0" or null hides the badge, "3" shows 3, "-1" hides it, and a
				// non-numeric count throws inside the try, so the method returns with the badge
				// unchanged.
				if (cartCount != null && !cartCount.equalsIgnoreCase("0")) {
					if (Integer.parseInt(cartCount) > 0) {
						this.cartCount.setVisibility(View.VISIBLE);
						this.cartCount.setText(jSONObject.getString("count"));
					} else {
						this.cartCount.setVisibility(View.GONE);
					}
				} else {
					this.cartCount.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				return;
			}
		} else if (requestCode == 47) {
			JsonObject jsonObject = (JsonObject) JsonParser.parseString(String.valueOf(jSONObject));
			TahDetails tahDetails = (TahDetails) new Gson().fromJson(jsonObject, TahDetails.class);
			// Only a "200" status with both fields present updates the stored list count;
			// otherwise the earlier value stays.
			if (tahDetails.getStatus().equalsIgnoreCase("200")) {
				if (tahDetails.isHtoAppointmentBooked() != null && tahDetails.getHtoListItemCount() != null) {
					this.cdlHandler.setHtoItemListCount(tahDetails.getHtoListItemCount());
				}
			}
		}
	}

	/** The lost connection that ConnectivityBroadcastReceiver reports opens the connection-error screen. */
	@Override
	public final void onNetworkStateChanged() {
		showConnectionError();
	}

	@Override
	public final void showConnectionError() {
		// The "class" extra names an activity for the error screen; CLEAR_TOP with SINGLE_TOP
		// reuses an existing instance of that screen instead of stacking a new one.
		Intent intent = new Intent(this, ConnectionErrorActivity.class);
		intent.putExtra("class", "com.tellabex.android.activities.product.SimilarProductActivity");
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}

	@Override
	public final void onBackPressed() {
		// Back first closes an open drawer and flags the back press in TempDataManager; only Back
		// with the drawer shut finishes the activity.
		if (this.drawerLayout.isOpen()) {
			Log.e("onBackPressed", "IF LOOP");
			TempDataManager.getTempDataManager().closeDrawerLayouts(this.drawerLayout);
			TempDataManager.getTempDataManager().setIsBackKeyPressed(true);
			return;
		}
		Log.e("onBackPressed", "ELSE LOOP");
		finish();
	}

	@Override
	public void onClick(View view) {
		// While offline, every click shows the connection-error screen instead of its action.
		if (!BlueStoneContext.NetworkUtils.getInstance(this).isConnected()) {
			showConnectionError();
			return;
		}
		// Any click other than the support button first collapses an open support panel, then goes
		// on to its own case.
		if (this.callChatSupportLayoutVisible && view.getId() != R.id.call_chat_support) {
			this.supportImg.setImageResource(R.drawable.ic_call);
			this.supportOptionsLayout.setVisibility(View.GONE);
			this.callChatSupportLayoutVisible = false;
		}
		switch (view.getId()) {
			case R.id.call_chat_support:
				// The support button toggles the panel: the first click opens it with the selected
				// icon, the next closes it.
				if (!this.callChatSupportLayoutVisible) {
					this.supportImg.setImageResource(R.drawable.ic_callchat_selected);
					this.supportOptionsLayout.setVisibility(View.VISIBLE);
					this.callChatSupportLayoutVisible = true;
					return;
				}
				this.supportImg.setImageResource(R.drawable.ic_call);
				this.supportOptionsLayout.setVisibility(View.GONE);
				this.callChatSupportLayoutVisible = false;
				return;
			case R.id.recent_view_layout:
				// The recent tab toggles the drawer: closes it when open, otherwise opens it with
				// a new fragment.
				if (this.drawerLayout.isOpen()) {
					this.drawerLayout.close();
					TempDataManager.getTempDataManager().closeDrawerLayouts(this.drawerLayout);
				} else {
					showRecentFragment();
				}
				return;
			case R.id.chat:
				DatabaseProvider.openChat(this);
				return;
			case R.id.call:
				// ACTION_DIAL only fills the dialer with the support number from preferences;
				// NO_HISTORY keeps the dialer out of the history once the user leaves it.
				Intent intent = new Intent("android.intent.action.DIAL");
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				intent.setData(Uri.parse("tel:" + this.cdlHandler.getCustomerSupportCall()));
				startActivity(intent);
				BlueStoneApplication.instance.firebaseAnalytics.setCurrentScreen(this, "Customer Support Call Screen", null);
				return;
			case R.id.goldmine:
				startActivity(new Intent(this, GoldMineWebViewActivity.class));
				return;
			case R.id.cart:
				Intent intent2 = new Intent(this, ShoppingBagUserCartActivity.class);
				// isViewCard is passed as the string "true", not a boolean.
				intent2.putExtra("isViewCard", "true");
				startActivity(intent2);
				return;
			case R.id.myAccountLayout:
				startActivity(new Intent(this, CustomerProfileActivity.class));
				return;
			case R.id.home_linear_layout:
				Intent intent3 = new Intent(this, HomeActivity.class);
				// CLEAR_TOP clears the activities above an existing HomeActivity.
				intent3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent3);
				return;
			default:
		}
	}

	@Override
	public final void onCloseIconClicked() {
		TempDataManager.getTempDataManager().closeDrawerLayouts(this.drawerLayout);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// OpenHelperManager counts getHelper and releaseHelper calls, so this balances the
		// getHelper in onCreate; nulling the field keeps it from being released twice.
		if (this.databaseHelper != null) {
			OpenHelperManager.releaseHelper();
			this.databaseHelper = null;
		}
	}

	@Override
	public final void navigateByViewType(String str) {
		// Before the product opens, the shared category state is set to "jewellery" with no
		// sub-category, and an open drawer is closed.
		TempDataManager.getTempDataManager().setmMainCatogeryId("jewellery");
		TempDataManager.getTempDataManager().setmCatogeryId(null);
		if (this.drawerLayout.isOpen()) {
			this.drawerLayout.closeDrawers();
		}
		Intent intent = new Intent(this, ProductDetailActivity.class);
		// The product code goes both into the intent and into TempDataManager.
		intent.putExtra("PRODUCT_CODE", str);
		TempDataManager.getTempDataManager().setProductCode(str);
		startActivity(intent);
	}
}
