/*
 * Connects the Unity game to a rewarded ad manager: Unity calls loadAd, isAdReady and showAd, and
 * ad lifecycle events go back as UnityPlayer messages carrying the game object name. showAd
 * registers a fresh listener each time, then shows at once if ready, or loads and sets
 * showWhenLoaded. readyToShow and showWhenLoaded are shared by the listener and the close and
 * failure handlers. Every dismissal ends in recycle.
 */
package ads;

import android.app.Activity;

import com.calrevex.merge.master.jelly.UnityPlayerActivity;
import com.unity3d.player.UnityPlayer;

import codec.StringDecoder;
import logging.DebugLog;
import rewarded.AdsEvent;
import rewarded.AdsListener;
import rewarded.AdsManager;

public class UnityAdBridge {
    private Activity activity;
    private String TAG = StringDecoder.decode(new byte[]{}, "");
    private AdsManager adLoader = null;
    /**
     * Set by onAdReadyToShow and cleared by each registerListener; it decides whether onAdClosed
     * sends its extra message first.
     */
    private boolean readyToShow = false;
    private String gameObjectName = "";
    public UnityAdBridge(Activity activity, String gameObjectName){
        this.activity = activity;
        this.gameObjectName = gameObjectName;
        adLoader = new AdsManager(gameObjectName);
    }

    public void loadAd(String placement){
        adLoader.load();
    }

    public boolean isAdReady(String placement){
        return adLoader != null && adLoader.isReady();
    }

    /**
     * Set when showAd has to start a load; cleared on shown or on load failure, and read by
     * onAdFailed so a failure is reported only for a pending show.
     */
    private boolean showWhenLoaded = false;
    public void showAd(String placement){
        // Registering before the ready check means each show replaces the earlier listener and
        // resets readyToShow.
        registerListener();
        if(isAdReady(placement)) {
            adLoader.show();
        }else{
            // Not ready yet: remember the request so a later load failure is reported to Unity.
            showWhenLoaded = true;
            adLoader.load();
        }
    }

    private void registerListener(){
        readyToShow = false;
        adLoader.setListener(new AdsListener() {
             @Override
             public void onAdLoaded(AdsEvent event) {
                 DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                 UnitySendMessage(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), gameObjectName);
             }

             @Override
             public void onAdShown(AdsEvent event) {
                 DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                 showWhenLoaded = false;
             }

             @Override
             public void onAdLoadFailed(AdsEvent event, int error, String message) {
                 DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, "")+error+StringDecoder.decode(new byte[]{}, "")+message);
                 // Called before showWhenLoaded is cleared, so onAdFailed still sees the pending
                 // show.
                 onAdFailed(event.getPlacementId());
                 showWhenLoaded = false;
             }

             @Override
             public void onAdClicked(AdsEvent event) {
                    DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                    UnitySendMessage(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), gameObjectName);
             }

             @Override
             public void onAdReadyToShow(AdsEvent event) {
                 DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                 readyToShow = true;
             }

             @Override
             public void onAdRewarded(AdsEvent event) {
                    DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                    UnitySendMessage(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), gameObjectName);
             }

             @Override
             public void onAdDismissed(AdsEvent event) {
                 DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                 // The qualified call reaches the outer class's private handler from inside the
                 // anonymous listener.
                 UnityAdBridge.this.onAdClosed();
             }
         });
    }

    public void recycle() {
        if(adLoader != null) {
            adLoader.recycle();
        }
    }

    private void onAdClosed(){

        DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, "")+readyToShow);
        // After a readyToShow event, one extra message goes ahead of the close message that is
        // always sent.
        if(readyToShow) {
            UnitySendMessage(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), gameObjectName);
        }
        UnitySendMessage(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), gameObjectName);
        // Releases the manager after every dismissal; adLoader keeps referring to the same object
        // afterwards.
        recycle();
    }

    private void onAdFailed(String placementId){
        DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, "")+placementId+StringDecoder.decode(new byte[]{}, "")+showWhenLoaded);
        if(showWhenLoaded){
            UnitySendMessage(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), gameObjectName);
        }
    }

    private void UnitySendMessage(String gameObject, String method, String value){
        // Messages are dropped silently while UnityPlayerActivity's directorInitSuccess flag is
        // false.
        if(UnityPlayerActivity.directorInitSuccess) {
            UnityPlayer.UnitySendMessage(gameObject, method, value);
        }
    }
}
