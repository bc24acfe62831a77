/*
 * Callback told when a page load starts, with its URL, and when it finishes.
 */
package com.tapjoy;

public interface PageCallback {

    void onPageStarted(String url);

    void onPageFinished();

}
