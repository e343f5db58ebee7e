package config;

/**
 * Process-wide holder of the hamburger-menu JSON that the splash screen fetches
 * (GET mobileapp/menu/hamburger) and the navigation drawer builds its entries from.
 */
public final class AppConfig {

    private static AppConfig instance;

    public String hamburgerMenuNew;

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }
}
