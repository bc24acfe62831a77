/*
 * Stand-in for the Tapjoy SDK's web view (the SDK is not served): a plain WebView.
 */
package com.tapjoy;

import android.content.Context;
import android.webkit.WebView;

public class TapjoyWebView extends WebView {

    public TapjoyWebView(Context context) {
        super(context);
    }
}
