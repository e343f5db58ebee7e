/*
 * Tests ConnectivityBroadcastReceiver in two ways. The first calls onReceive directly, with a
 * NetworkStateListener on the TempDataManager singleton counting calls. Nothing is counted while
 * Robolectric's ConnectivityManager still reports a network, and one call arrives once disconnect
 * clears it. The second runs under BlueStoneApplication, opens RecentNotificationActivity, sends
 * the system connectivity broadcast and checks that the screen starts ConnectionErrorActivity.
 */
package com.tellabex.android.broadcastreceiver;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.tellabex.android.BlueStoneApplication;
import com.tellabex.android.activities.myactivity.RecentNotificationActivity;
import com.tellabex.android.activities.networkerror.ConnectionErrorActivity;
import com.tellabex.android.helper.TempDataManager;

import network.NetworkStateListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * Robolectric uses the plain Application here, so BlueStoneApplication's startup does not run in
 * the first test; the second test overrides this.
 */
@RunWith(AndroidJUnit4.class)
@Config(application = android.app.Application.class)
public class ConnectivityBroadcastReceiverTest {

    @Test
    public void lostConnectionTellsTheRegisteredScreen() {
        Context context = ApplicationProvider.getApplicationContext();
        // The listener is set before any onReceive, so every report from the receiver is counted
        // from the start.
        int[] calls = listen();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);

        new ConnectivityBroadcastReceiver().onReceive(context, change);
        assertEquals("connected: nobody is told", 0, calls[0]);

        disconnect(cm);
        new ConnectivityBroadcastReceiver().onReceive(context, change);
        assertEquals(1, calls[0]);
    }

    /**
     * The application registers the receiver as it starts: the system's broadcast reaches the screen
     * registered with TempDataManager (Recently Viewed), which opens the connection-error screen.
     */
    @Test
    @Config(application = BlueStoneApplication.class)
    public void theSystemsBroadcastMakesTheRegisteredScreenOpenTheConnectionErrorScreen() {
        Context context = ApplicationProvider.getApplicationContext();
        RecentNotificationActivity screen = Robolectric.buildActivity(RecentNotificationActivity.class).setup().get();
        // Drops any activity the screen started during setup, so the check below sees only one
        // started because of the broadcast.
        Shadows.shadowOf(screen).clearNextStartedActivities();
        disconnect((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));

        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Robolectric delivers the broadcast on the main looper, so it must be idled before the
        // started activity can be read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        // A missing intent becomes a null class name, so the assert fails with a compared value
        // instead of a NullPointerException.
        assertEquals(ConnectionErrorActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
    }

    /** Counts the calls that reach the screen listening through TempDataManager. */
    private static int[] listen() {
        // An array lets the anonymous listener change the count, since a captured local must be
        // effectively final.
        int[] calls = {0};
        TempDataManager.getTempDataManager().setReceiverInterface(new NetworkStateListener() {
            @Override
            public void onNetworkStateChanged() {
                calls[0]++;
            }
        });
        return calls;
    }

    /**
     * Clears both the default-network flag and the active network info, so no connection is
     * reported through either query.
     */
    private static void disconnect(ConnectivityManager cm) {
        Shadows.shadowOf(cm).setDefaultNetworkActive(false);
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
    }
}
