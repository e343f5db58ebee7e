package base;

import android.app.Application;

/** Base of the app's Application class (BlueStoneApplication). */
public class AppBaseApplication extends Application {
}
