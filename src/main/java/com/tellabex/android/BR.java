package com.tellabex.android;

/**
 * Ids of the app's binding variables, as the databinding compiler numbers them (0 is every
 * property). The bindings' setters pass them to notifyPropertyChanged and take them in
 * setVariable.
 */
public class BR {
    public static final int _all = 0;
    public static final int model = 1;
    public static final int options = 2;
    public static final int priceInfo = 3;
    public static final int product = 4;
    public static final int productViewModel = 5;
    public static final int store = 6;
    public static final int subtitle = 7;
    public static final int title = 8;
}
