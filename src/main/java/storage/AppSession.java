package storage;

/** Type of BlueStoneApplication.dataStore (no member is read by the app). */
public class AppSession {
}
