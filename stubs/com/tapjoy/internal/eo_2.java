/*
 * Stand-in for the Tapjoy SDK's bridge manager (the SDK is not served): one instance holding the
 * installed bridge (bpY) and whether one was installed (c).
 */
package com.tapjoy.internal;

public class eo_2 {

    private static final eo_2 instance = new eo_2();

    public boolean c;
    public eq_2 bpY;

    public static eo_2 OF() {
        return instance;
    }
}
