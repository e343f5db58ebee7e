/*
 * Holds in-memory navigation, browse and product state that screens share across the app: the
 * current product, sort and filter choices, category ids, launch type and listener references.
 * Most of it sits in static fields, reached directly or through static accessors. The rest sits in
 * instance fields of the single object that getTempDataManager creates lazily and keeps. Several
 * instance setters write static fields, so a value set through any instance is seen by every
 * caller. closeDrawerLayouts ties the two halves together: it reads the sub-category flag from the
 * shared instance, then closes either the registered side bar or the given DrawerLayout.
 */
package com.tellabex.android.helper;

import android.os.Bundle;
import android.util.Log;

import androidx.drawerlayout.widget.DrawerLayout;

import com.tellabex.android.activities.browsepage.browse_page.models.Filter;
import com.tellabex.android.models.product.ProductDetailResponse;
import com.google.gson.JsonObject;

import network.NetworkStateListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;

import w4.GlideComponents;
import listeners.ViewTypeListener;

import app.background.LaunchType;

public class TempDataManager {
    public static boolean isFromProductShare = false;
    public static boolean isHasGray = false;
    public static ProductDetailResponse productDetailResponse = null;
    private static TempDataManager mTempDataManager = null;
    /**
     * Default sort key. setmSortString changes only this field, and sortBy below keeps its own
     * copy with the same starting value, so the two can differ after a change.
     */
    private static String mSortString = "mostpopular";
    /**
     * Starts as an empty Bundle, so the getter returns a non-null Bundle until a caller passes
     * null to the setter. The setter replaces the reference rather than merging into this Bundle.
     */
    private static Bundle browsePageBundleBeforeBannerClicked = new Bundle();
    /**
     * LinkedHashMap keeps insertion order, so iterating the selected tags yields them in the order
     * they were added; a repeated key replaces the value but keeps its original position.
     */
    public static Map<String, String> selectedFilterTags = new LinkedHashMap<String, String>();
    public static StringBuffer filterTagsBuffer = new StringBuffer();
    /**
     * This field and the one below have no setter here and stay null until assigned directly, so
     * getAppliedStrings and getAppliedForm can return null.
     */
    public static ArrayList<String> appliedStrings;
    public static Set<String> appliedForm;
    public static String resetURL;
    public static Bundle notificationBundleData;
    public static boolean isFromPDP = false;
    public static boolean isRetry = false;
    private static boolean isCanceled = false;
    /**
     * Text flag returned by isNewAdded(), which yields this String rather than a boolean; it
     * starts as "other".
     */
    private static String isNewAdded = "other";
    public static boolean isUpdateAddress = false;
    public static String lastSelectedFilterCategoryName = "";
    public static String lastSelectedFilterItemName = "";
    public static String sortBy = "mostpopular";
    public static boolean isSortApplied = false;
    public static boolean isFilterApplied = false;
    public static String wishlistProductCodeForLoginPage = "";
    public static String mCatogeryId;
    public static String mSubCatogeryId;
    public static String mDisplayName;
    public static JSONArray filterFacetsArrayJson;
    public static String productCode;
    public static JsonObject productdetailsResponse;
    /**
     * webDisplayName starts as a single space. mMainCatogeryId starts as "jewellery", which
     * mgetmMainCatogeryId returns until setmMainCatogeryId replaces it.
     */
    public static String webDisplayName = " ", mMainCatogeryId = "jewellery";
    public static ArrayList<String> listOfSelectedTags = new ArrayList<String>();
    /**
     * Null until setStoreIds. The setter keeps the caller's list reference, so later changes to
     * that list show through getStoreIds.
     */
    private static ArrayList<Integer> storeIds;
    /**
     * Static even though its getter and setter are instance methods, so registering a listener
     * through any TempDataManager replaces it for all.
     */
    private static ViewTypeListener mViewTypeListener;
    public static GlideComponents sideBarCloseListenerInstance;
    private String mSearchString = "";
    private NetworkStateListener mReceiverInterface;
    private boolean isFromSearch = false;
    private boolean mRestSort = false;
    private boolean mOffersSelected;
    private boolean isBackKeyPressed = false;
    private boolean supportClosed = false;
    private LaunchType mLaunchType, mLaunchMode;
    private boolean isfragmentSubCategoryShown = false;
    private boolean removedWishList = false, isPincodeChanged;
    private List<Filter> filtersList;

    /**
     * Public, so objects besides the shared one can be built; they get their own copies of the
     * instance fields but still read and write the same static fields.
     */
    public TempDataManager() {

    }

    /**
     * Needs a DrawerLayout only when the sub-category flag is false. When the flag is true, the
     * side bar listener must already be registered through setSideBarCloseListenerInstance, since
     * closeSideBar is called on it without a null check.
     */
    public static void closeDrawerLayouts(DrawerLayout drawerLayout) {

        // The flag comes from the shared instance, set through setIsfragmentSubCategoryShown, not
        // from any instance the caller may hold.
        boolean isShow = getTempDataManager().isfragmentSubCategoryShown();
        Log.e("closeDrawer", "closeDrawer ::" + isShow);
        // True sends the close to the registered side bar only; false closes every open drawer of
        // the given layout via closeDrawers.
        if (isShow)
            getSideBarCloseListenerInstance().closeSideBar();
        else
            drawerLayout.closeDrawers();
    }

    public static void setProductDetailResponse(ProductDetailResponse productDetailResponse) {

        TempDataManager.productDetailResponse = productDetailResponse;
    }

    public static ProductDetailResponse getProductDetailResponse() {
        return TempDataManager.productDetailResponse;
    }

    public static boolean isUpdateAddress() {
        return isUpdateAddress;
    }


    public static void setIsUpdateAddress(boolean isShow) {

        TempDataManager.isUpdateAddress = isShow;

    }

    public static String getResetURL() {

        return TempDataManager.resetURL;
    }

    public static void setResetURL(String resetURL) {
        TempDataManager.resetURL = resetURL;
    }

    public static Set<String> getAppliedForm() {
        return appliedForm;
    }

    public static ArrayList<String> getAppliedStrings() {
        return appliedStrings;
    }


    public static void setFilterFacetsArrayJson(JSONArray filterFacetsArrayJson) {
        TempDataManager.filterFacetsArrayJson = filterFacetsArrayJson;
    }
    public static JSONArray getFilterFacetsArrayJson() {
        return TempDataManager.filterFacetsArrayJson;
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call, so
     * instance-field state lasts as long as the class stays loaded.
     */
    public static TempDataManager getTempDataManager() {

        if (mTempDataManager == null) {

            mTempDataManager = new TempDataManager();
        }
        return mTempDataManager;

    }


    public List<Filter> getFiltersList() {
        return filtersList;
    }

    public void setFiltersList(List<Filter> filtersList) {
        this.filtersList = filtersList;
    }

    public static String getProductCode() {
        return productCode;
    }

    public static void setProductCode(String productCode) {
        TempDataManager.productCode = productCode;
    }

    public static ArrayList<Integer> getStoreIds() {
        return storeIds;
    }

    public static void setStoreIds(ArrayList<Integer> storeIds) {
        TempDataManager.storeIds = storeIds;
    }

    public String getmSearchString() {
        return mSearchString;
    }

    public void setmSearchString(String mSearchString) {
        this.mSearchString = mSearchString;
    }

    /**
     * Instance method over a static field, so every instance sees the same saved browse Bundle.
     */
    public Bundle getBrowsePageBundleBeforeBannerClicked() {
        return TempDataManager.browsePageBundleBeforeBannerClicked;
    }

    public void setBrowsePageBundleBeforeBannerClicked(Bundle bundle) {
        TempDataManager.browsePageBundleBeforeBannerClicked = bundle;
    }

    public static String mgetmMainCatogeryId() {
        return mMainCatogeryId;
    }

    public static void setmMainCatogeryId(String mMainCatogeryId) {
        TempDataManager.mMainCatogeryId = mMainCatogeryId;
    }

    public static String mgetmCatogeryId() {
        return mCatogeryId;
    }

    public static void setmCatogeryId(String id) {
        mCatogeryId = id;
    }

    public static String mgetmSubCatogeryId() {
        return mSubCatogeryId;
    }

    public static void setmSubCatogeryId(String id) {
        mSubCatogeryId = id;
    }

    public ViewTypeListener getViewTypeListener() {
        return mViewTypeListener;
    }

    public void setViewTypeListener(ViewTypeListener listener) {
        mViewTypeListener = listener;
    }

    public NetworkStateListener getReceiverInterface() {
        return mReceiverInterface;
    }

    public void setReceiverInterface(NetworkStateListener receiverInterface) {
        mReceiverInterface = receiverInterface;
    }

    public String getmSortString() {
        return mSortString;
    }

    public void setmSortString(String mSortString) {

        TempDataManager.mSortString = mSortString;
    }

    public boolean ismRestSort() {
        return mRestSort;
    }

    public void setmRestSort(boolean mRestSort) {
        this.mRestSort = mRestSort;
    }

    public boolean isFromSearch() {
        return isFromSearch;
    }

    public void setIsFromSearch(boolean isFromSearch) {
        this.isFromSearch = isFromSearch;
    }

    public LaunchType getmLaunchMode() {
        return mLaunchMode;
    }

    public void setmLaunchMode(LaunchType launchMode) {

        this.mLaunchMode = launchMode;
    }

    public LaunchType getLaunchType() {
        return this.mLaunchType;
    }

    public void setLaunchType(LaunchType launchMode) {
        this.mLaunchType = launchMode;
    }

    public void setIsBackKeyPressed(boolean isPressed) {
        this.isBackKeyPressed = isPressed;
    }

    public boolean isBackKeyPressed() {
        return this.isBackKeyPressed;
    }

    public boolean isSupportClosed() {
        return this.supportClosed;
    }

    public void setIsSupportClosed(boolean support) {
        this.supportClosed = support;
    }

    public String isNewAdded() {
        return isNewAdded;
    }

    public void setIsNewAdded(String isAdded) {
        TempDataManager.isNewAdded = isAdded;
    }

    public boolean isOffersSelected() {
        return mOffersSelected;
    }

    public void setOffersSelected(boolean selected) {
        mOffersSelected = selected;
    }

    /**
     * Reads the public static isRetry, which callers may also set directly without going through
     * this setter.
     */
    public boolean isRetry() {
        return isRetry;
    }

    public void setIsRetry(boolean isRetry) {
        TempDataManager.isRetry = isRetry;
    }

    public boolean isFromPDP() {
        return TempDataManager.isFromPDP;
    }

    public void setIsFromPDP(boolean fromPDP) {
        TempDataManager.isFromPDP = fromPDP;
    }

    public static void setNotificationBundleData(Bundle s) {
        TempDataManager.notificationBundleData = s;
    }

    /**
     * Read by closeDrawerLayouts on the shared instance to choose between closing the side bar and
     * closing the drawers.
     */
    public boolean isfragmentSubCategoryShown() {
        return this.isfragmentSubCategoryShown;
    }

    public void setIsfragmentSubCategoryShown(boolean fragmentSubCategoryShown) {
        this.isfragmentSubCategoryShown = fragmentSubCategoryShown;
    }

    public static GlideComponents getSideBarCloseListenerInstance() {
        return sideBarCloseListenerInstance;
    }

    public static void setSideBarCloseListenerInstance(GlideComponents sideBarCloseListenerInstance) {
        TempDataManager.sideBarCloseListenerInstance = sideBarCloseListenerInstance;
    }

    public boolean getRemovedWishList() {
        return removedWishList;
    }

    public void setRemovedWishList(boolean remove) {
        this.removedWishList = remove;
    }

    public boolean getPincodeChange() {
        return isPincodeChanged;
    }

    public void setPincodeChange(boolean isChanged) {
        this.isPincodeChanged = isChanged;
    }

    public static boolean ishasGray() {
        return isHasGray;
    }

    public static void setHasGray(boolean hasGray) {
        TempDataManager.isHasGray = hasGray;
    }

    /**
     * Like the filter flag below, this reads and writes a public static field through instance
     * methods, so the value is shared by all instances and by direct field access.
     */
    public boolean isSortApplied() {
        return isSortApplied;
    }

    public void setIsSortApplied(boolean sortApplied) {
        TempDataManager.isSortApplied = sortApplied;
    }

    public boolean isFilterApplied() {
        return isFilterApplied;
    }

    public void setIsFilterApplied(boolean filterApplied) {
        TempDataManager.isFilterApplied = filterApplied;
    }
}
