/*
 * Sends WebEngage-format pushes to MyFcmMessageListenerService and inspects what reaches
 * Robolectric's NotificationManager. The push helper builds a data message with one call to action
 * whose link is its argument. The first test expects one notification on the app's channel with
 * the push's title and text, and one new notification counted. The second resolves the posted
 * content intent through the package manager to ProductDetailActivity, then opens that page with
 * it until the product name shows.
 */
package com.tellabex.android.usernotification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.messaging.RemoteMessage;
import com.tellabex.android.ShopScreenTest;
import com.tellabex.android.activities.product.ProductDetailActivity;
import com.tellabex.android.helper.SharedPreferenceHandler;
import com.webengage.sdk.android.WebEngage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A WebEngage push that reaches the FCM service is drawn by the app's renderer and posted. */
@RunWith(RobolectricTestRunner.class)
public class MyFcmMessageListenerServiceTest extends ShopScreenTest {

    /** A WebEngage push whose call to action is the link. */
    private static RemoteMessage push(String link) {
        // The link is spliced into the JSON text as is, so it must not contain quotes or
        // backslashes.
        return new RemoteMessage.Builder("shop@fcm.googleapis.com")
                .addData("source", "webengage")
                .addData("message_data", "{\"identifier\": \"v-1\", \"title\": \"New rings\","
                        + " \"message\": \"See the new collection\", \"style\": \"BIG_TEXT\","
                        + " \"cta\": {\"id\": \"c1\", \"actionText\": \"Shop\","
                        + " \"actionLink\": \"" + link + "\"},"
                        + " \"expandableDetails\": {\"bigContentTitle\": \"New rings\","
                        + " \"message\": \"See the new collection\"}}")
                .build();
    }

    @Test
    public void webEngagePushIsRenderedAndPosted() {
        Context app = ApplicationProvider.getApplicationContext();
        RemoteMessage push = push("https://www.shop.example/rings");

        // onMessageReceived runs directly on the service Robolectric created, so no FCM delivery
        // is involved and posting happens before the next line.
        Robolectric.setupService(MyFcmMessageListenerService.class).onMessageReceived(push);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // Exactly one notification must be posted, so each received push yields a single
        // notification.
        assertEquals(1, posted.size());
        assertEquals("bluestone-channel-id", posted.get(0).getChannelId());
        assertEquals("New rings", posted.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("See the new collection", posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // the renderer saved it for the inbox: one new notification to show
        assertEquals(1, SharedPreferenceHandler.getInstance().getNewNotificationCount());
    }

    /** Tapping a product push: the system resolves its link to the product page, which shows the product. */
    @Test
    public void tappedProductPushOpensTheProductPage() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        Robolectric.setupService(MyFcmMessageListenerService.class)
                .onMessageReceived(push("https://www.shop.example/rings/aria-diamond-ring~1001.html"));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Robolectric's shadow of the PendingIntent gives back the Intent it was made with, the
        // one fired when the notification is tapped.
        Intent tapped = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        // The package manager resolves by the app's manifest intent filters, so this shows that
        // the product link itself leads to the product page.
        ResolveInfo target = app.getPackageManager().resolveActivity(tapped, 0);
        assertEquals(ProductDetailActivity.class.getName(), target.activityInfo.name);

        // The copy names the resolved activity explicitly while keeping the tapped intent's data
        // for the page to read.
        ProductDetailActivity page = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent(tapped).setClassName(app, target.activityInfo.name)).setup().get();
        waitFor(() -> shownTexts(page).contains("Aria Diamond Ring"));
    }
}
