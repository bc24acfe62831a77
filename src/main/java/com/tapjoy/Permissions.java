/*
 * Static arrays of Android permission names, grouped into a network set and a Wi-Fi state set.
 */
package com.tapjoy;

public class Permissions {
    public static final String[] NETWORK = {"android.permission.INTERNET",
                                        "android.permission.ACCESS_NETWORK_STATE"};
    
    public static final String[] bkd = {"", ""};
    
    public static final String[] WIFI = {"android.permission.ACCESS_WIFI_STATE"};
};
