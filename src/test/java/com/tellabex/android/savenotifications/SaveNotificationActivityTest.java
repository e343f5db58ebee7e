package com.tellabex.android.savenotifications;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.messaging.RemoteMessage;
import com.tellabex.android.helper.SharedPreferenceHandler;
import com.tellabex.android.usernotification.MyFcmMessageListenerService;
import com.webengage.sdk.android.WebEngage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;

/** A push the app receives is saved and listed in the notifications inbox. */
@RunWith(RobolectricTestRunner.class)
public class SaveNotificationActivityTest {

    @Before
    public void resetSingletons() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        Field prefs = SharedPreferenceHandler.class.getDeclaredField("sSharedPreferenceHandler");
        prefs.setAccessible(true);
        prefs.set(null, null);
        NotificationsDatabase.instance = null;
        Field engaged = WebEngage.class.getDeclaredField("context");
        engaged.setAccessible(true);
        engaged.set(WebEngage.get(), app);
    }

    private static TextView shownText(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = shownText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aReceivedPushIsListedInTheInbox() throws Exception {
        RemoteMessage push = new RemoteMessage.Builder("shop@fcm.googleapis.com")
                .addData("source", "webengage")
                .addData("message_data", "{\"identifier\": \"v-2\", \"title\": \"Festive offers\","
                        + " \"message\": \"Ten percent off earrings\", \"style\": \"BIG_TEXT\","
                        + " \"expandableDetails\": {\"bigContentTitle\": \"Festive offers\","
                        + " \"message\": \"Ten percent off earrings\"}}")
                .build();
        Robolectric.setupService(MyFcmMessageListenerService.class).onMessageReceived(push);

        // the home screen's bell opens the inbox
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SaveNotificationActivity.class);
        SaveNotificationActivity inbox = Robolectric.buildActivity(SaveNotificationActivity.class, intent).setup().get();
        View root = inbox.getWindow().getDecorView();
        TextView[] shown = new TextView[1];
        long end = System.currentTimeMillis() + 20000;
        while ((shown[0] = shownText(root, "Festive offers")) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }

        assertNotNull("the saved push is not listed", shown[0]);
    }
}
