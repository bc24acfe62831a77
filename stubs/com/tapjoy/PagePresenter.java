/*
 * Stand-in for the Tapjoy SDK's page presenter (the SDK is not served): it presents a url and
 * tells the callback how the page loads.
 */
package com.tapjoy;

public interface PagePresenter {

    void present(String url, PageCallback callback);
}
