package base;

import androidx.appcompat.app.AppCompatActivity;

import network.NetworkStateListener;

/**
 * The app's base activity. Every screen is a NetworkStateListener, so any one of them can be the
 * screen that TempDataManager holds for ConnectivityBroadcastReceiver; onNetworkStateChanged does
 * nothing unless the screen overrides it.
 */
public class BaseActivity extends AppCompatActivity implements NetworkStateListener {
}
