/*
 * Connects to the com.tapjoy SDK with the app's user id and, once connected, requests and shows a
 * placement. connectTapjoy has to run first, because requestTapjoyCurrency does nothing unless
 * SdkFacade reports a connection. The loading indicator shown before the request is hidden on the
 * ready, response and both error callbacks. The clicked, shown and closed callbacks only log.
 */
package app.offerwall;

import android.util.Log;

import codec.StringDecoder;

import com.calrevex.merge.master.jelly.App;
import com.calrevex.merge.master.jelly.AppConfig;
import com.tapjoy.JellyHelper;
import com.tapjoy.ConnectCallback;
import com.tapjoy.ContentResponse;
import com.tapjoy.ConnectRequest;
import com.tapjoy.PlacementListener;
import com.tapjoy.SdkFacade;

import ui.BaseFragment;

import java.util.Hashtable;

public class TapjoyOfferwall extends BaseFragment {

    public void connectTapjoy() {

        // Any exception from building the flags or connecting is caught and printed, so callers
        // never see it.
        try {

            // Hashtable rejects null keys and values, so a null App.UID throws
            // NullPointerException here and ends in the catch block.
            Hashtable<String,Object>  connectFlags=new Hashtable<String,Object>();
            connectFlags.put(StringDecoder.decode(new byte[]{},""), App.UID);

            Log.d(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},"")+App.UID);

            // Uses the inherited activity field, which the owner sets through setActivity; the
            // connect outcome is only logged.
            SdkFacade.connect(activity, AppConfig.fallbackHost, connectFlags, new ConnectCallback() {
                @Override
                public void onConnectSuccess() {
                    Log.d(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},""));

                }

                @Override
                public void onConnectFailure() {
                    Log.d(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},""));
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    public  void  requestTapjoyCurrency() {

        Log.d(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},"")+SdkFacade.isConnected());

        // The connection is queried again rather than reusing the logged value; if it is false,
        // the method returns without showing the indicator or requesting anything.
        if(SdkFacade.isConnected() ) {
            showLoading();
            // requestContent is called on the request that requestPlacement returns, after the
            // listener has been attached.
            SdkFacade.requestPlacement( "", new PlacementListener() {
                @Override
                public void onAdReady(ConnectRequest request) {
                    // The indicator is hidden before showContent is called on the ready request.
                    hideLoading();
                    request.showContent();
                }

                @Override
                public void onAdResponse(ConnectRequest request, ContentResponse response) {
                    Log.d(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},"")+response.message);
                    hideLoading();
                }

                @Override
                public void onAdClicked(ConnectRequest request) {
                    Log.d(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},""));
                }

                @Override
                public void onAdShown(ConnectRequest request) {
                    Log.d(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},"")+request.getName());
                }

                @Override
                public void onAdClosed(ConnectRequest request) {
                    Log.d(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},""));
                }

                @Override
                public void onAdError(ConnectRequest request, JellyHelper error, String description) {
                    Log.d(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},""));
                    // Both error paths hide the indicator, so it does not stay visible after a
                    // failed request.
                    hideLoading();
                }

                @Override
                public void onAdErrorWithCode(ConnectRequest request, JellyHelper error, String description, int code) {
                    Log.d(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},""));
                    hideLoading();
                }
            }).requestContent();
        }
    }

    /**
     * Passes null to the base class; the activity arrives later through setActivity, before
     * connectTapjoy reads it.
     */
    protected TapjoyOfferwall() {
        super(null);
    }
}
