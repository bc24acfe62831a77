package com.tapjoy;

public class ad_2 {
    public static final String[] bke = {"android.permission.INTERNET",
                                        "android.permission.ACCESS_NETWORK_STATE"};
    
    public static final String[] bkd = {"", ""};
    
    public static final String[] bkf = {"android.permission.ACCESS_WIFI_STATE"};
};
