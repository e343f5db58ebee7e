/*
 * Runs the home screen. onCreate inflates the layout, looks up its required views by ID and builds
 * homeBinding from them, throwing with the missing view's resource name if any is absent. It then
 * routes a browser hand-off or an "appr" link to the matching screen or embedded web view, points
 * every tappable view at onClick, starts background API calls and attaches HomeFragment under the
 * "Home" tag. onClick branches on view ID to start other activities, toggle the drawer or toggle
 * the call/chat side panel. The drawer, navigation, click and resume code all read homeBinding, so
 * they rely on onCreate having finished.
 */
package com.tellabex.android.activities.main

import app.browse.adapter.ViewClickHandler
import analytics.AnalyticsTracker
import android.Manifest
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.HomeActivityBinding
import androidx.drawerlayout.widget.DrawerLayout
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import appbar.AppBarBinding
import base.BaseActivity
import binding.CallChatBinding
import api.callbacks.ResponseCallback
import chat.LaunchHelper
import app.browse.filters.DispatchingClickListener
import com.tellabex.android.BlueStoneApplication
import com.tellabex.android.R
import com.tellabex.android.activities.login.LoginActivity
import com.tellabex.android.activities.myactivity.RecentNotificationActivity
import com.tellabex.android.activities.product.ProductDescriptionActivity
import com.tellabex.android.activities.product.ProductDetailActivity
import com.tellabex.android.activities.product.browse_page.BrowsePageActivity
import com.tellabex.android.activities.search.NewSearchActivity
import com.tellabex.android.activities.userprofile.CustomerProfileActivity
import com.tellabex.android.activities.webview.CommonWebViewActivity
import com.tellabex.android.activities.webview.GoldMineWebViewActivity
import com.tellabex.android.activities.webview.ShoppingBagUserCartActivity
import com.tellabex.android.activities.wishlist.WishlistActivity
import com.tellabex.android.constants.URLConstants
import com.tellabex.android.helper.ConnectionManager
import com.tellabex.android.helper.SharedPreferenceHandler
import com.tellabex.android.helper.TempDataManager
import com.tellabex.android.savenotifications.SaveNotificationActivity
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.firebase.messaging.FirebaseMessaging
import androidx.core.content.ContextCompat
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import app.viewmodel.CustomizationRepository
import deeplink.DeepLinkPaths
import app.jewellery.ui.CloseIconClickListener
import app.jewellery.ui.NavigationDrawerFragment
import app.home2.HomeFragment
import app.home.ApiCallback
import app.home.AppUpdateCheckHandler
import home.CertificateTabListener
import app.home.HomeActivityRef
import home.HomeDrawerListener
import app.home.HomeResultHandler
import app.home.HomeTouchListener
import app.home.BrowseViewModel
import home.HomeWebChromeClient
import app.home.HomeWebViewClient
import app.home.LoginResponseListener
import app.home.ObserverFunctionAdapter
import app.home.PushTokenRegistrar
import app.home.SignInCallbacks
import app.home.SuccessListenerAdapter
import java.util.HashMap
import java.util.Objects
import kotlinx.coroutines.launch
import app.background.LaunchType
import listeners.ViewTypeListener
import app.network2.ApiService
import androidx.core.app.NotificationManagerCompat
import permissions.SessionPermissionHandler
import app.pincode.ProfileActivity
import results.PermissionResultCallback
import com.tellabex.android.helper.SharedPreferenceHandler as SessionStore
import com.google.android.material.snackbar.Snackbar
import app.util2.AppHelper
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import views.ViewFinder

/**
 * Besides handling clicks, the activity is registered with TempDataManager as the view-type
 * listener in onResume, and closes its own drawer when asked through onDrawerCloseRequested.
 */
class HomeActivity : BaseActivity(), View.OnClickListener, CertificateTabListener, ViewTypeListener, CloseIconClickListener {

    /**
     * Assigned only in onCreate, and only once every required view is found, so any read before
     * that throws UninitializedPropertyAccessException.
     */
    lateinit var homeBinding: HomeActivityBinding
    companion object {
        const val DEFAULT_MODE: Int = 0
    }
    /**
     * Null until onCreate assigns supportFragmentManager near its end; the home-tab branch of
     * onClick dereferences it with !!.
     */
    var fragmentManager: FragmentManager? = null
    lateinit var homeFragment: HomeFragment
    /**
     * Mirrors whether the call/chat side panel is shown. It starts false, so the first tap on the
     * call icon opens the panel, and it flips on every later tap.
     */
    var isCallChatOpen = false
    /**
     * Set in onCreate to the repository whose service makes the properties call and, when signed
     * out, the hamburger menu call.
     */
    var homePresenter: CustomizationRepository? = null
    /**
     * Created on first access through ViewModelProvider, so it is scoped to this activity and is
     * kept across configuration changes.
     */
    val viewModel: BrowseViewModel by lazy { ViewModelProvider(this)[BrowseViewModel::class.java] }

    override fun onDrawerCloseRequested() {
        closeDrawer()
    }

    /**
     * The only request code onActivityResult reacts to; results with any other code are ignored
     * there.
     */
    val UPDATE_REQUEST_CODE = 1001
    /**
     * May stay null. checkForUpdate requires it to be set, while unregisterInstallListener simply
     * does nothing when it is null.
     */
    var appUpdateManager: AppUpdateManager? = null
    var installStateListener: HomeActivityRef? = null
    /**
     * Registered while the activity is being constructed, because registerForActivityResult must
     * be called before the activity reaches STARTED. It is launched from onCreate, and the outcome
     * goes to PermissionResultCallback.
     */
    val notificationPermissionLauncher =
        registerForActivityResult(RequestPermission(), PermissionResultCallback(3))


    /**
     * Requests the current update info asynchronously. On success, AppUpdateCheckHandler receives
     * it on the main thread together with requestCode and this activity. appUpdateManager must
     * already be set, or the !! throws.
     */
    fun checkForUpdate(requestCode: Int) {
        val updateManager = appUpdateManager!!
        // The update info arrives through the Play in-app update service.
        val task: Task<AppUpdateInfo> = updateManager.appUpdateInfo

        task.addOnSuccessListener(
            TaskExecutors.MAIN_THREAD,
            SuccessListenerAdapter(0, AppUpdateCheckHandler(requestCode, this))
        )
    }

    /**
     * Closes every drawer in the layout, then passes the same layout to
     * TempDataManager.closeDrawerLayouts so it can act on the close.
     */
    fun closeDrawer() {
        (homeBinding.drawerLayout as DrawerLayout).closeDrawers()
        TempDataManager.closeDrawerLayouts(homeBinding.drawerLayout as DrawerLayout)
    }
    fun openDrawer() {
        // The tag lookup makes sure the navigation fragment is added only once, on the first open.
        // commitAllowingStateLoss lets the add go through even after the state has been saved, at
        // the cost of not restoring it.
        if (supportFragmentManager.findFragmentByTag("Drawer") == null) {
            val navigationFragment: Fragment = NavigationDrawerFragment()
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.nav_fragment, navigationFragment, "Drawer")
            transaction.commitAllowingStateLoss()
        }
        (homeBinding.drawerLayout as DrawerLayout).openDrawer(GravityCompat.START)
    }
    /**
     * Removes installStateListener from the update manager, holding the manager's monitor while
     * doing so; this is called from onStop.
     */
    fun unregisterInstallListener() {
        if (appUpdateManager != null) {
            val manager = appUpdateManager!!
            val listener = installStateListener!!
            synchronized(manager) {
                manager.unregisterListener(
                    listener
                )
            }
        }
    }

    /**
     * Assigned only in the "appr" branch of onCreate, where it carries the Cookie header sent with
     * the embedded web view's first load.
     */
    lateinit var header: Map<String, String>
    var cookie: String? = null

    @Suppress("deprecation")
    fun setWebCookies(url: String) {
        val `value` = "we_luid=" + SharedPreferenceHandler.getInstance().getWE_LUID() + "; bsApp=true; path=/"
        CookieManager.getInstance().setCookie(url, `value`)
        CookieManager.getInstance().setCookie(url, "x-bls-ua-client=ANDROID; bsApp=true; path=/")
        var pInfo: PackageInfo? = null
        try {
            // Example: versionName "2.5" and versionCode 42 give the cookies
            // "app_version_name=2.5; path=/" and "app_version_code=42; path=/".
            pInfo = packageManager.getPackageInfo(packageName, 0)
            val version = pInfo!!.versionName
            val code: Int = pInfo.versionCode
            val version_cookie = "app_version_name=$version; path=/"
            val code_cookie = "app_version_code=$code; path=/"
            CookieManager.getInstance().setCookie(url, version_cookie)
            CookieManager.getInstance().setCookie(url, code_cookie)
        } catch (e1: PackageManager.NameNotFoundException) {
            e1.printStackTrace()
        }
    }

    fun showUpdateSnackbar() {
        val actionText = "INSTALL"
        // The snackbar is anchored to the content frame that holds the home fragment.
        val list = findViewById<View>(R.id.content)

        val snackbar = Snackbar.make(
            list,
            "An update has just been downloaded.",
            -2
        )

        // ViewClickHandler is the action's real handler; it is attached through setAction and also
        // wrapped by the action view's own click listener below.
        val listener = ViewClickHandler(2, this)
        val snackbarLayout: ViewGroup = snackbar.view as ViewGroup
        // Relies on the snackbar view's first child being a SnackbarContentLayout; any other
        // structure throws ClassCastException here.
        val textView = (snackbarLayout.getChildAt(0) as SnackbarContentLayout).actionView
        if (!TextUtils.isEmpty(actionText)) {
            snackbar.setAction(actionText, listener)
            textView.setVisibility(View.VISIBLE)
            textView.setText(actionText)
            // This setOnClickListener replaces the listener that setAction just installed on the
            // same action view, so taps go through DispatchingClickListener, which is given both
            // the snackbar and the handler.
            textView.setOnClickListener(DispatchingClickListener(16, snackbar, listener))
        } else {
            textView.setVisibility(View.GONE)
            textView.setOnClickListener(null)
            snackbar.setAction(null, null)
        }
        // The colour is applied before show runs inside also, so the snackbar appears with the
        // styled action text.
        val textColor = this@HomeActivity.resources.getColor(R.color.bs_color)
        (snackbarLayout.getChildAt(0) as SnackbarContentLayout).actionView
            .setTextColor(textColor)
            .also {
                snackbar.show()
            }
    }

    /**
     * Resets the category state in TempDataManager to main category "jewellery" with no category,
     * closes the drawer if it is open, then branches on viewType. With the fixed value, it opens
     * ProductDescriptionActivity for productCode.
     */
    override fun navigateByViewType(productCode: String) {
        // This screen always navigates with the product description view type
        val viewType = "product_desc"
        TempDataManager.setmMainCatogeryId("jewellery")
        TempDataManager.setmCatogeryId(null)

        var intent: Intent? = null
        // The drawer is closed before navigating so it is not left open behind the new screen.
        if ((homeBinding.drawerLayout as DrawerLayout).isDrawerOpen(GravityCompat.START)) {
            (homeBinding.drawerLayout as DrawerLayout).closeDrawers()
        }
        if (viewType.equals("default", ignoreCase = true)) {
            intent = Intent(this@HomeActivity, BrowsePageActivity::class.java)
            if (TempDataManager.getTempDataManager().isBackKeyPressed) TempDataManager.getTempDataManager()
                .setIsBackKeyPressed(false)
            TempDataManager.setmSubCatogeryId(null)

            TempDataManager.getTempDataManager().setmLaunchMode(LaunchType.HOME_ACTIVITY)
            startActivity(intent)
        } else if (viewType.equals("product_desc", ignoreCase = true)) {
            intent = Intent(
                this@HomeActivity,
                ProductDescriptionActivity::class.java
            )
            // The product code is passed both as an intent extra and through TempDataManager, so
            // the next screen can read it either way.
            intent.putExtra("PRODUCT_CODE", productCode)
            TempDataManager.setProductCode(productCode)
            startActivity(intent)
        } else if (viewType.equals("hto", ignoreCase = true)) {
            (homeBinding.drawerLayout as DrawerLayout).closeDrawers()
        } else if (viewType.equals("webview", ignoreCase = true)) {
            intent = Intent(
                this@HomeActivity,
                CommonWebViewActivity::class.java
            )
            intent.putExtra(URLConstants.EXTRA_DATA_COMMON_WV, null as String?)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } else if (viewType.equals("wishlist", ignoreCase = true)) {
            startActivity(
                Intent(this@HomeActivity, WishlistActivity::class.java)
            )
        } else if (viewType.equals("myAccount", ignoreCase = true)) {
            // Account access depends on the stored login flag: the profile screen for signed-in
            // users, the login screen otherwise.
            if (SharedPreferenceHandler.getInstance().isLoggedIn) startActivity(
                Intent(
                    this@HomeActivity,
                    CustomerProfileActivity::class.java
                )
            )
            else startActivity(Intent(this@HomeActivity, LoginActivity::class.java))
        } else if (viewType.equals("privacyPolicy", ignoreCase = true)) {
            intent = Intent(
                this@HomeActivity,
                CommonWebViewActivity::class.java
            )
            intent.putExtra(
                URLConstants.EXTRA_DATA_COMMON_WV,
                "https://www.shop.example/privacy-app.html"
            )
            startActivity(intent)
        } else if (viewType.equals("orderHistory", ignoreCase = true)) {
            // Order history is likewise shown only when signed in; otherwise the login screen
            // opens instead.
            if (SharedPreferenceHandler.getInstance().isLoggedIn) {
                intent = Intent(
                    this@HomeActivity,
                    CommonWebViewActivity::class.java
                )
                intent.putExtra(URLConstants.EXTRA_DATA_COMMON_WV, URLConstants.url_order_history)
                startActivity(intent)
            } else {
                startActivity(
                    Intent(this@HomeActivity, LoginActivity::class.java)
                )
            }
        }
    }

    /**
     * Only UPDATE_REQUEST_CODE is handled. RESULT_OK shows the downloading toast, and any other
     * result code, including a cancel, shows "Update Cancelled".
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == UPDATE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Toast.makeText(
                    this,
                    "Downloading Update...",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                Toast.makeText(
                    this,
                    "Update Cancelled",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Back closes an open start drawer first; only when the drawer is already closed does the
     * default back handling run.
     */
    override fun onBackPressed() {
        val drawer: DrawerLayout = homeBinding.drawerLayout as DrawerLayout

        if (drawer.isDrawerOpen(GravityCompat.START)) {
            closeDrawer()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Every view registered with this activity in onCreate lands here, and exactly one branch
     * runs, matched on view.id.
     */
    override fun onClick(view: View) {
        var intent: Intent? = null
        if (view.id == R.id.ll_header_myaccount) {
            // The analytics map always has _eventId; visitorId, customerId and we_luid are added
            // only when non-null, so it holds between 1 and 4 entries before it is sent through
            // the application instance.
            val params: HashMap<String, Any> =
                HashMap()
            params["_eventId"] = "TAH_homeicon_app"

            val authKey = SharedPreferenceHandler.getInstance().authKey
            if (authKey != null) {
                params["visitorId"] = authKey
            }
            val userId = SharedPreferenceHandler.getInstance().userId
            if (userId != null) {
                params["customerId"] = userId
            }
            val weLuid = SharedPreferenceHandler.getInstance().getWE_LUID()
            if (weLuid != null) {
                params["we_luid"] = weLuid
            }
            BlueStoneApplication.instance.sendWebEngageEvent(params)
            intent = Intent(this@HomeActivity, ProfileActivity::class.java)
            startActivity(intent)
        } else if (view.id == R.id.rl_callus) {
            AppHelper.getInstance()
            AppHelper.dialCustomerSupport(this@HomeActivity)
            // Records the support call as the current analytics screen after the dialer is
            // started.
            BlueStoneApplication.instance.firebaseAnalytics.setCurrentScreen(
                this@HomeActivity,
                "Customer Support Call Screen", null
            )
        } else if (view.id == R.id.rl_chatus) {
            LaunchHelper.openChat(this@HomeActivity)
        } else if (view.id == R.id.rl_notification) {
            intent = Intent(this@HomeActivity, SaveNotificationActivity::class.java)
            startActivity(intent)
        } else if (view.id == R.id.nav_myCart_button) {
            intent = Intent(this@HomeActivity, ShoppingBagUserCartActivity::class.java)
            // The flag is passed as the string "true", not a boolean, so the receiver has to read
            // it as a string.
            intent.putExtra("isViewCard", "true")
            startActivity(intent)
        } else if (view.id == R.id.nav_menu_button) {
            // Toggles the drawer. Closing also runs closeDrawer so TempDataManager is told;
            // opening goes through openDrawer, which may first add the navigation fragment.
            if ((homeBinding.drawerLayout as DrawerLayout).isDrawerOpen(GravityCompat.START)) {
                (homeBinding.drawerLayout as DrawerLayout).closeDrawers()
                closeDrawer()
            } else {
                openDrawer()
            }
        } else if (view.id == R.id.nav_search_button) {
            val intent = Intent(this@HomeActivity, NewSearchActivity::class.java)
            intent.putExtra("callApi", true)
            // The cart count is forwarded to search only while its badge is visible, and it is
            // passed as the badge's text.
            if ((homeBinding.header as AppBarBinding).cartCount.visibility == View.VISIBLE) {
                intent.putExtra(
                    "cartCount",
                    (homeBinding.header as AppBarBinding).cartCount.text.toString()
                )
            }
            startActivity(intent)
        } else if (view.id == R.id.ll_home) {
            // The home tab resets the header icon and, if a "Profile" fragment is present, removes
            // it and pops the back stack. This needs fragmentManager, which onCreate sets.
            val menuView = homeBinding.header as AppBarBinding
            menuView.tahIcon.setImageResource(R.drawable.tah_normal)

            Objects.toString(fragmentManager!!.findFragmentByTag("Profile"))
            if (fragmentManager!!.findFragmentByTag("Profile") != null) {
                val transaction = fragmentManager!!.beginTransaction()
                val fragmentProfile = fragmentManager!!
                    .findFragmentByTag("Profile")!!
                transaction.remove(fragmentProfile)
                transaction.commit()
                // popBackStack is asynchronous, like the remove commit before it; both run on a
                // later pass of the main thread.
                fragmentManager!!.popBackStack()
            }
        } else if (view.id == R.id.rl_goldmine) {
            val goldMineActivity = Intent(this@HomeActivity, GoldMineWebViewActivity::class.java)
            startActivity(goldMineActivity)
        } else if (view.id == R.id.iv_callus_transparent) {
            // Swaps the call icon and the side panel's visibility together, keeping isCallChatOpen
            // in step with what is on screen.
            val callChat = homeBinding.callChatLayout as CallChatBinding
            if (!isCallChatOpen) {
                (callChat.callIcon as ImageView).setImageResource(R.drawable.ic_callchat_selected)
                ((callChat.optionsBinding as HomeActivityBinding).sidePanel as RelativeLayout).setVisibility(View.VISIBLE)
                isCallChatOpen = true
            } else {
                (callChat.callIcon as ImageView).setImageResource(R.drawable.ic_call)
                ((callChat.optionsBinding as HomeActivityBinding).sidePanel as RelativeLayout).setVisibility(View.GONE)
                isCallChatOpen = false
            }
        } else if (view.id == R.id.rl_recent_notification) {
            intent = Intent(
                this@HomeActivity,
                RecentNotificationActivity::class.java
            )
            startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bind the views of activity_home by hand, reporting the first missing one
        val root: View = layoutInflater.inflate(R.layout.activity_home, null, false)
        // missingId ends up as the ID of the first required view that could not be found; the
        // throw at the end of onCreate reports its resource name. For example, if the content
        // frame exists but nav_fragment does not, the message names nav_fragment.
        var missingId = 2131361937
        // The view found by this first lookup is bound as the app bar; if it is missing, nothing
        // else is looked up.
        val headerView = ViewFinder.findChildViewById<View>(root, 2131361937)
        if (headerView != null) {
            val appBar = AppBarBinding.bind(headerView)
            // The layout's root must be a DrawerLayout; it is passed to the binding both as the
            // root and as the drawer.
            val drawerLayout = root as DrawerLayout
            missingId = R.id.content
            val contentFrame = ViewFinder.findChildViewById(root, R.id.content) as FrameLayout?
            if (contentFrame != null) {
                val navFragmentFrame = ViewFinder.findChildViewById(root, R.id.nav_fragment) as FrameLayout?
                if (navFragmentFrame != null) {
                    val callChatView = ViewFinder.findChildViewById<View>(root, 2131362590)
                    if (callChatView != null) {
                        val callChat = CallChatBinding.bind(callChatView)
                        val webView = ViewFinder.findChildViewById(root, 2131363722) as WebView?
                        if (webView != null) {
                            // The binding is built only after all five lookups succeed, which is
                            // why every later step sits inside this nested block.
                            homeBinding = HomeActivityBinding(
                                drawerLayout, appBar, drawerLayout, contentFrame,
                                navFragmentFrame, callChat, webView, 2
                            )
                            setContentView(homeBinding.root as DrawerLayout)

                            // A browser hand-off carries a path. It is matched against product
                            // paths first, then browse paths, then "/goldmine.html", then exactly
                            // "/", and any other path opens the common web view.
                            if (intent.action == "openInApp" && intent.hasExtra("msg_from_browser")) {
                                // Route a path handed over from the browser to the matching screen
                                val path = intent.getStringExtra("msg_from_browser")!!
                                val deepLinkPaths = DeepLinkPaths(6)
                                var isProductPath = false
                                // Matching is by substring and stops at the first hit, so a path
                                // containing both a product and a browse entry opens the product
                                // detail screen.
                                for (item in deepLinkPaths.productPaths as ArrayList<*>) {
                                    if (path.contains(item as String)) {
                                        isProductPath = true
                                        break
                                    }
                                }
                                val targetClass: Class<*>
                                if (!isProductPath) {
                                    var isBrowsePath = false
                                    for (item in deepLinkPaths.browsePaths as ArrayList<*>) {
                                        if (path.contains(item as String)) {
                                            isBrowsePath = true
                                            break
                                        }
                                    }
                                    targetClass = if (isBrowsePath) BrowsePageActivity::class.java
                                    else if (path.contains("/goldmine.html")) GoldMineWebViewActivity::class.java
                                    else if (path == "/") HomeActivity::class.java
                                    else CommonWebViewActivity::class.java
                                } else {
                                    targetClass = ProductDetailActivity::class.java
                                }
                                val targetIntent = Intent(this, targetClass)
                                // A leading slash is added when missing, so "rings" and "/rings"
                                // produce the same URI on the target intent.
                                targetIntent.setData(Uri.parse("https://www.shop.example" + (if (path.startsWith("/")) path else "/" + path)))
                                targetIntent.setAction("android.intent.action.VIEW")
                                startActivity(targetIntent)
                            } else if (intent.dataString.orEmpty().length > 0
                                && intent.dataString.orEmpty().contains("appr")
                            ) {
                                val url = URLConstants.url_webview_common_login +
                                        SharedPreferenceHandler.getInstance().authKey
                                val redirectUrl = intent.dataString.orEmpty()
                                val homeWebView = homeBinding.webView as WebView
                                homeWebView.setOnTouchListener(HomeTouchListener(0, this))
                                // LOAD_NO_CACHE makes the login page load from the network rather
                                // than from the cache.
                                homeWebView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
                                homeWebView.webChromeClient = HomeWebChromeClient()
                                homeWebView.webViewClient = HomeWebViewClient(this, redirectUrl)
                                CookieManager.getInstance().setCookie(url, cookie)
                                header = HashMap()
                                (header as HashMap<String, String>)["Cookie"] = cookie ?: ""
                                homeWebView.settings.javaScriptEnabled = true
                                homeWebView.settings.domStorageEnabled = true
                                homeWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                                // All cookies and settings are in place before loadUrl, so the
                                // first request already carries them along with the header map.
                                setWebCookies(url)
                                homeWebView.loadUrl(url, header)
                            }
                            val rl_ask_someone = findViewById<RelativeLayout>(R.id.rl_chatus)
                            // Every listener here is this activity, so all of these taps are
                            // handled by onClick.
                            findViewById<RelativeLayout>(R.id.rl_callus).setOnClickListener(this)
                            rl_ask_someone.setOnClickListener(this)
                            (homeBinding.drawerLayout as DrawerLayout)
                                .setScrimColor(ContextCompat.getColor(this, R.color.drawer_scrim_color))
                            val nav_menu_button = findViewById<FrameLayout>(R.id.nav_menu_button)
                            val nav_search_button = findViewById<FrameLayout>(R.id.nav_search_button)
                            val nav_myCart_button = findViewById<RelativeLayout>(R.id.nav_myCart_button)
                            nav_menu_button.setOnClickListener(this)
                            nav_search_button.setOnClickListener(this)
                            nav_myCart_button.setOnClickListener(this)
                            val nav_home_textview = findViewById<TextView>(R.id.nav_home_textview)
                            val ll_home = findViewById<LinearLayout>(R.id.ll_home)
                            findViewById<View>(R.id.rl_goldmine).setOnClickListener(this)
                            val rl_recent_notification = findViewById<LinearLayout>(R.id.rl_recent_notification)
                            val rl_callus = findViewById<FrameLayout>(R.id.iv_callus_transparent)
                            val rl_notification = findViewById<RelativeLayout>(R.id.rl_notification)
                            val ll_header_myaccount = findViewById<RelativeLayout>(R.id.ll_header_myaccount)
                            ll_home.setOnClickListener(this)
                            rl_recent_notification.setOnClickListener(this)
                            rl_callus.setOnClickListener(this)
                            ll_header_myaccount.setOnClickListener(this)
                            rl_notification.setOnClickListener(this)
                            (homeBinding.header as AppBarBinding).homeIcon.setImageResource(R.drawable.ic_home_selected)
                            nav_home_textview.setTextColor(ContextCompat.getColor(this, R.color.bs_color))

                            val value = viewModel
                            // fetchApiLimit runs on the view model's ioDispatcher inside
                            // viewModelScope, so it is cancelled when the view model is cleared.
                            value.viewModelScope.launch(value.ioDispatcher) {
                                value.fetchApiLimit()
                            }

                            val repository = CustomizationRepository(this)
                            homePresenter = repository
                            // The properties request is enqueued asynchronously; ResponseCallback
                            // receives both the service and the repository.
                            val apiService = repository.service as ApiService
                            (apiService.getProperties() as retrofit2.Call<Any?>)
                                .enqueue(ResponseCallback(2, apiService, repository))

                            AnalyticsTracker.getInstance().eventLogger.logEvent("view_home", null)

                            val presenter = homePresenter!!
                            // With no auth key, null or empty, the hamburger menu request is sent
                            // through the same repository's service and handled by
                            // SignInCallbacks.
                            if (SessionStore.getInstance().authKey == null
                                || SessionStore.getInstance().authKey.length <= 0
                            ) {
                                val signInService = presenter.service as ApiService
                                val signInCallbacks = SignInCallbacks(presenter)
                                (signInService.getHamburgerMenu() as retrofit2.Call<Any?>)
                                    .enqueue(ApiCallback(0, signInService, signInCallbacks))
                            }

                            // From API 33 on, posting notifications needs a runtime grant; it is
                            // requested only while notifications are currently disabled.
                            if (Build.VERSION.SDK_INT >= 33) {
                                val permissionChecker = NotificationManagerCompat.from(applicationContext)
                                val permissionAllowed = permissionChecker.areNotificationsEnabled()
                                if (!permissionAllowed) {
                                    notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                                }
                            }

                            // Both observers follow this activity's lifecycle and differ only in
                            // the first HomeResultHandler argument: one reacts to update results,
                            // the other to responses.
                            viewModel.resultAppUpdate.observe(this, ObserverFunctionAdapter(0, HomeResultHandler(0, this)))
                            viewModel.response.observe(this, ObserverFunctionAdapter(0, HomeResultHandler(1, this)))

                            val pincode = SharedPreferenceHandler.getInstance().pincode

                            if (pincode == null || pincode.length == 0) {
                                homePresenter!!
                            } else {
                                homePresenter!!
                            }
                            fragmentManager = supportFragmentManager
                            // Check if the fragment already exists in the FragmentManager
                            if (fragmentManager!!.findFragmentByTag("Home") == null) {
                                homeFragment = HomeFragment()

                                // Create a new bundle for the fragment arguments
                                val bundle = Bundle()

                                // Set the bundle as arguments for the fragment
                                homeFragment.arguments = bundle

                                // Create and commit the FragmentTransaction
                                val transaction = fragmentManager!!.beginTransaction()
                                // The fragment goes into the content frame that was found and
                                // bound above.
                                transaction.add(R.id.content, homeFragment, "Home")
                                transaction.commit()

                            }
                            (homeBinding.drawerLayout as DrawerLayout).addDrawerListener(HomeDrawerListener(this, 0))
                            // The push token is fetched asynchronously, and PushTokenRegistrar
                            // handles its completion.
                            FirebaseMessaging.getInstance().token.addOnCompleteListener(PushTokenRegistrar())
                            // A user flagged as logged in but with no stored user ID triggers a
                            // profile fetch. The request code 52 and LoginResponseListener go to
                            // ConnectionManager with it.
                            if (SharedPreferenceHandler.getInstance().isLoggedIn
                                && SharedPreferenceHandler.getInstance().userId == null
                            ) {

                                ConnectionManager.getConnectionManager().getJsonResponse(
                                    this@HomeActivity, 52,
                                    "https://www.shop.example/mobileapp/customer/profile",
                                    LoginResponseListener(this)
                                )
                            }
                            // A successful setup returns here, skipping the throw below.
                            return
                        }
                        missingId = 2131363722
                    } else {
                        missingId = 2131362590
                    }
                } else {
                    missingId = R.id.nav_fragment
                }
            }
        }
        // Reached only when a required view lookup failed; getResourceName turns the ID held in
        // missingId into its name for the message.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The result is forwarded after super to SessionPermissionHandler, with this activity
        // passed along with the request code, permissions and grant results.
        SessionPermissionHandler.handleResult(
            requestCode,
            permissions,
            grantResults,
            this@HomeActivity
        )
    }

    override fun onResume() {
        super.onResume()
        // The badge shows any non-zero stored count, for example 3 shows "3", and is hidden at 0.
        // It is refreshed on every resume.
        val newCount: Int = SharedPreferenceHandler.getInstance().getNewNotificationCount()
        if (newCount != 0) {
            ((homeBinding.callChatLayout as CallChatBinding).notificationCount as TextView).visibility = View.VISIBLE
            ((homeBinding.callChatLayout as CallChatBinding).notificationCount as TextView).text = newCount.toString()
        } else {
            ((homeBinding.callChatLayout as CallChatBinding).notificationCount as TextView).visibility = View.GONE
        }

        // Re-registers this activity as the view-type listener on each resume. onStart clears it,
        // so the listener is null only between start and resume.
        TempDataManager.getTempDataManager().setViewTypeListener(this)
    }

    override fun onStart() {
        super.onStart()
        // Clears the view-type listener at start; onResume sets it again right after.
        TempDataManager.getTempDataManager().setViewTypeListener(null)
    }

    override fun onStop() {
        super.onStop()
        // Unregisters the update install listener each time the activity stops.
        unregisterInstallListener()
    }



}
