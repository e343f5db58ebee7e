package com.tellabex.android.activities.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebViewClient;

import androidx.test.core.app.ApplicationProvider;

import com.tellabex.android.ShopScreenTest;
import com.tellabex.android.constants.URLConstants;
import com.tellabex.android.helper.SharedPreferenceHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The cart icon's screen signs the web view in with the user's auth key, then shows the cart. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingBagUserCartActivityTest extends ShopScreenTest {

    @Test
    public void cartLoadsTheWebLoginWithTheAuthKeyThenTheCart() {
        String authKey = SharedPreferenceHandler.getInstance().getAuthKey();
        // the intent the home screen's cart icon sends
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ShoppingBagUserCartActivity.class);
        intent.putExtra("isViewCard", "true");
        ShoppingBagUserCartActivity activity = Robolectric.buildActivity(ShoppingBagUserCartActivity.class, intent).setup().get();

        String login = URLConstants.url_webview_cart_login + authKey;
        assertEquals(login, shadowOf(activity.webView).getLastLoadedUrl());

        // the web view reports the login page started and finished
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        client.onPageStarted(activity.webView, login, null);
        client.onPageFinished(activity.webView, login);

        assertEquals(URLConstants.url_order_app + authKey, shadowOf(activity.webView).getLastLoadedUrl());
    }
}
