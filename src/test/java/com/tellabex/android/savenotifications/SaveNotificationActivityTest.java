/*
 * Feeds a WebEngage-format push to MyFcmMessageListenerService by calling onMessageReceived on a
 * Robolectric service instance. It then opens SaveNotificationActivity and idles, through
 * idleUntil from ShopScreenTest, until some shown text contains the push's title.
 */
package com.tellabex.android.savenotifications;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.messaging.RemoteMessage;
import com.tellabex.android.ShopScreenTest;
import com.tellabex.android.usernotification.MyFcmMessageListenerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/** A push the app receives is saved and listed in the notifications inbox. */
@RunWith(RobolectricTestRunner.class)
public class SaveNotificationActivityTest extends ShopScreenTest {
    @Test
    public void aReceivedPushIsListedInTheInbox() throws Exception {
        // The data has source webengage and a message_data JSON string with identifier, title,
        // message, style and expanded details; "Festive offers" is the title looked for in the
        // inbox.
        RemoteMessage push = new RemoteMessage.Builder("shop@fcm.googleapis.com")
                .addData("source", "webengage")
                .addData("message_data", "{\"identifier\": \"v-2\", \"title\": \"Festive offers\","
                        + " \"message\": \"Ten percent off earrings\", \"style\": \"BIG_TEXT\","
                        + " \"expandableDetails\": {\"bigContentTitle\": \"Festive offers\","
                        + " \"message\": \"Ten percent off earrings\"}}")
                .build();
        // Calling the service directly means no FCM delivery is involved; saving must happen
        // inside onMessageReceived for the inbox to find it.
        Robolectric.setupService(MyFcmMessageListenerService.class).onMessageReceived(push);

        // the home screen's bell opens the inbox
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SaveNotificationActivity.class);
        SaveNotificationActivity inbox = Robolectric.buildActivity(SaveNotificationActivity.class, intent).setup().get();
        BooleanSupplier listed = () -> shownTexts(inbox).stream().anyMatch(t -> t.contains("Festive offers"));
        idleUntil(listed);

        // The assert rechecks the same condition after idling, so a title that is still not shown
        // fails with this message.
        assertTrue("the saved push is not listed", listed.getAsBoolean());
    }
}
