/*
 * Hosts the Unity player as a full-screen activity and gives the game a set of public jelly_*
 * bridge methods for ads, analytics events, device details, sharing, vibration and encrypted
 * strings. onCreate runs setup in a fixed order: launch tracking, splash, network listener, the
 * UnityPlayer view, the stored user id, the ad SDKs, and a loading overlay that a timer hides
 * after ten seconds. Each Android lifecycle callback is passed to the UnityPlayer and also sent to
 * a Unity game object as a state string through unityOnLifecycle. Bridge methods that touch views
 * or ad SDKs post their work with runOnUiThread, so it runs on the UI thread whichever thread the
 * game calls from. The video ad module, the banner module and the offerwall holder are shared
 * fields that are created and replaced inside those posted tasks.
 */
package com.calrevex.merge.master.jelly;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.adjust.sdk.Adjust;
import com.appsflyer.AdjustSdk;
import com.umeng.analytics.MobclickAgent;
import com.unity3d.player.UnityPlayer;

import codec.StringDecoder;
import offers.LifecycleTracker;
import ads.BottomBannerAd;
import ads.UnityAdBridge;
import app.ads.AdInitializer;
import app.ads.AdsInitializer;
import app.ads.ConfigLoader;
import app.ads.UnityBridge;
import app.offerwall.OfferwallHolder;
import app.crypto.SecureStorage;
import app.util.EventTracker;
import app.util.NetworkUtil;
import utils.PrefsUtils;
import app.util.VibrationUtils;
import app.NetworkStateNotifier;
import callback.NetworkChangeListener;
import splash.SplashController;
import interstitial.InterstitialAdManager;
import banner.BannerRegistry;

import java.util.Locale;
import java.util.Map;

public class UnityPlayerActivity extends Activity {
    /**
     * Stays null until the game first asks for a banner. jelly_showBannerAdView replaces it on
     * each call, and resetAdConfig destroys it and sets it back to null.
     */
    private BottomBannerAd bannerAdModule;
    /**
     * Created in initAd and rebuilt by resetAdConfig. jelly_preLoadVideoAd and jelly_showVideoAd
     * use it without a null check, so initAd must have run before the game asks for video ads.
     */
    private UnityAdBridge videoAdModule;

    private String TAG = StringDecoder.decode(new byte[]{}, "");
    protected UnityPlayer mUnityPlayer;
    /**
     * Static, so it outlives this activity instance. It is set true at the end of onCreate and
     * again by jelly_directorInitSuccess, and nothing in this class sets it back to false.
     */
    public static boolean directorInitSuccess = false;

    /**
     * Records whether the game last asked for a banner, so resetAdConfig can rebuild the banner
     * after tearing the ad modules down.
     */
    private boolean isShowingBanner = false;

    /**
     * Created lazily by the first jelly_sendUID. Until then the offerwall open methods find it
     * null and do nothing.
     */
    private OfferwallHolder mOfferWall;
    public JellyNetworkChangedReceiver jellyNetworkChangedReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content is added, which is why this runs
        // ahead of super.onCreate and setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Writes zero under a decoded preferences key each time the activity is created.
        PrefsUtils.setInt(App.instance, StringDecoder.decode(new byte[]{}, ""), 0);
        calculateLauncherPage();
        // The splash is shown before the UnityPlayer exists. It stays up until the game calls
        // jelly_hideSplashPage.
        SplashController.showSplash(this, StringDecoder.decode(new byte[]{}, ""));
        // The notifier receives this activity here, before initNetWork installs its listener.
        NetworkStateNotifier.setActivity(this);
        initLogin();
        initAccountCheck();
        receiverPushMessage(this.getIntent());
        initNetWork();
        initFireBase();
        // The player is created only after the helpers above have run. It then becomes the whole
        // content view and takes focus so that key events reach it.
        mUnityPlayer = new UnityPlayer(this);
        this.setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        // Reads back a stored user id, defaulting to an empty string when none has been saved.
        App.UID = PrefsUtils.getString(this, StringDecoder.decode(new byte[]{}, ""), "");
        initAd();
        LoadingOverlay.getInstance().show(this, mUnityPlayer);
        // Hides the overlay after 10000 ms, so the screen clears even if the game never calls
        // jelly_hideSplashPage.
        mUnityPlayer.postDelayed(new Runnable() {
            @Override
            public void run() {
                LoadingOverlay.getInstance().hide();
            }
        }, 10000L);
        statisticsOsArch();
        initFBEvent();
        directorInitSuccess = true;
    }

    private void initAd() {
        // The bridge and both initializers run first. The video module is built last, using
        // AdsInitializer.sdkTag after both initializers have run.
        UnityBridge.attachActivity(this);
        AdInitializer.init(this);
        AdsInitializer.initSdk(this);
        videoAdModule = new UnityAdBridge(UnityPlayerActivity.this, AdsInitializer.sdkTag);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent makes later getIntent calls return this newer intent instead of the one that
        // started the activity.
        this.setIntent(intent);
        receiverPushMessage(intent);
    }

    private void initFBEvent() {
    }

    private void initLogin() {
    }

    public void jelly_accountKitTokenCheck(String str) {

    }

    public void jelly_onFBEvent(String str) {

    }

    public void jelly_onFBEvent(String str, double d) {

    }

    public void jelly_onFBEvent(String str, double d, String str2) {

    }

    public void jelly_onFBEvent(String str, String str2) {

    }

    public String jelly_imsi() {
        return "";
    }

    public void jelly_setPlayerLevel(int i) {

    }

    public void jelly_startLevel(String str) {

    }

    public void jelly_facebookLogin() {

    }

    public void jelly_googleLogin() {

    }

    public void jelly_finishLevel(String str) {

    }

    public void jelly_failLevel(String str) {

    }

    public boolean jelly_firebaseIsLogin() {
        return true;
    }

    public void jelly_firebaseSignOut() {

    }

    /**
     * The label depends on the API level. On API 21 and above it is one of two decoded labels,
     * chosen by whether SUPPORTED_64_BIT_ABIS has any entries. Below API 21 the initial label is
     * kept, and any exception replaces the label with a third one. Build.MODEL is then appended
     * directly with no separator, and the combined string is sent as a single event value.
     */
    private void statisticsOsArch() {
        String osArch = StringDecoder.decode(new byte[]{}, "");
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                osArch = Build.SUPPORTED_64_BIT_ABIS.length > 0 ? StringDecoder.decode(new byte[]{}, "") : StringDecoder.decode(new byte[]{}, "");
            }
        } catch (Exception ex) {
            osArch = StringDecoder.decode(new byte[]{}, "");
        }
        if (!TextUtils.isEmpty(Build.MODEL)) {
            osArch += "" + Build.MODEL;
        }
        EventTracker.onEvent(UnityPlayerActivity.this, StringDecoder.decode(new byte[]{}, ""), osArch);
    }

    private void receiverPushMessage(Intent intent) {
        // The payload is only logged when the extra is present. Because onCreate and onNewIntent
        // both call this method, pushes that arrive while the activity already exists are handled
        // too.
        String data = intent.getStringExtra(StringDecoder.decode(new byte[]{}, ""));
        if (data != null) {
            Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + data);
        }
    }

    private void initNetWork() {
        // The receiver is kept in a field so that onDestroy can unregister it. The listener
        // forwards every network message string unchanged to a Unity object via UnitySendMessage.
        jellyNetworkChangedReceiver = new JellyNetworkChangedReceiver(this);
        NetworkStateNotifier.setListener(new NetworkChangeListener() {
            @Override
            public void onResult(String message) {
                UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), message);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The game is told about the state change before quit is called, so the message goes out
        // while the player is still running.
        unityOnLifecycle(StringDecoder.decode(new byte[]{}, ""));
        mUnityPlayer.quit();
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered with this context, so the receiver must have been registered by then.
        if(jellyNetworkChangedReceiver != null){
            unregisterReceiver(jellyNetworkChangedReceiver);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The game is notified first, then the player pauses, then each analytics SDK receives its
        // pause call.
        unityOnLifecycle(StringDecoder.decode(new byte[]{}, ""));
        mUnityPlayer.pause();
        LifecycleTracker.onPause(this);
        MobclickAgent.onPause(this);
        AdjustSdk.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LifecycleTracker.onResume(this);
        // The player resumes before the state message is sent, so the game is running when the
        // message arrives.
        mUnityPlayer.resume();
        unityOnLifecycle(StringDecoder.decode(new byte[]{}, ""));
        MobclickAgent.onResume(this);
        calculateOnResume();
        // The message is sent only when isShareTimedOut is true, so String.valueOf always produces
        // "true" here. recycle then runs, so the timeout is reported once rather than on every
        // resume.
        if(ShareHelper.isShareTimedOut()){
            UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), String.valueOf(ShareHelper.isShareTimedOut()));
            ShareHelper.recycle();
        }
        AdjustSdk.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        unityOnLifecycle(StringDecoder.decode(new byte[]{}, ""));
        mUnityPlayer.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unityOnLifecycle(StringDecoder.decode(new byte[]{}, ""));
        mUnityPlayer.stop();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the critical level is forwarded to Unity as low memory; every other level goes only
        // to super.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // ACTION_MULTIPLE events, which carry repeated keys or character strings, go straight to
        // Unity. All other key events take the normal dispatch path, which reaches onKeyDown and
        // onKeyUp below.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE) {
            return mUnityPlayer.injectEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returning Unity's result means the activity's default key handling is skipped whenever
        // Unity reports the event as consumed.
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    /**
     * Reads a flag that defaults to true. When the flag is true, it logs one event and stores
     * false. Otherwise it logs the else-branch event, so a fresh install takes the first branch
     * once.
     */
    public void calculateLauncherPage(){
        boolean isFirst = PrefsUtils.getBoolean(this, StringDecoder.decode(new byte[]{}, ""), true);
        if(isFirst){
            EventTracker.onEvent(this, StringDecoder.decode(new byte[]{}, ""));
            PrefsUtils.setBoolean(this, StringDecoder.decode(new byte[]{}, ""), false);
        }else{
            EventTracker.onEvent(this, StringDecoder.decode(new byte[]{}, ""));
        }
    }

    /**
     * Uses the same check-and-clear pattern but has no else branch, so an event is logged only
     * while its flag still reads true.
     */
    public void calculateOnResume(){
        boolean isFirst = PrefsUtils.getBoolean(this, StringDecoder.decode(new byte[]{}, ""), true);
        if(isFirst){
            EventTracker.onEvent(this, StringDecoder.decode(new byte[]{}, ""));
            PrefsUtils.setBoolean(this, StringDecoder.decode(new byte[]{}, ""), false);
        }
    }

    public void unityOnLifecycle(String state) {
        // Every lifecycle state goes to the same fixed Unity object and method; only the state
        // argument varies.
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), state);
    }

    private void initAccountCheck() {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Drops the video module and builds a new one, which starts loading at once. It then destroys
     * the banner and clears the registry. If the game had a banner showing, jelly_showBannerAdView
     * posts a rebuild. Because bannerAdModule is null by then, that rebuild skips its own destroy
     * step.
     */
    public void resetAdConfig() {
        if (videoAdModule != null) {
            videoAdModule.recycle();
            videoAdModule = null;
        }
        videoAdModule = new UnityAdBridge(UnityPlayerActivity.this, AdsInitializer.sdkTag);
        videoAdModule.loadAd(AdsInitializer.sdkTag);
        if (bannerAdModule != null) {
            bannerAdModule.onDestroy();
            bannerAdModule = null;
        }
        BannerRegistry.getInstance().removeAll();
        if (isShowingBanner) {
            jelly_showBannerAdView();
        }
    }

    public boolean jelly_isNetworkAvailable() {
        return NetworkUtil.isNetworkAvailable(this);
    }

    public int jelly_ver_code() {
        return DeviceUtils.getVersionCode();
    }

    public String jelly_pg() {
    	return StringDecoder.decode(new byte[]{}, "");
    }

    public boolean jelly_debug() {
        return DeviceUtils.isEnabled();
    }

    public String jelly_lang() {
        return DeviceUtils.getLocale();
    }

    public String jelly_ver() {
        Log.e(TAG, DeviceUtils.getPresetValue());
        return DeviceUtils.getPresetValue();
    }

    public String jelly_dev_fac() {
        return DeviceUtils.getManufacturer();
    }

    public String jelly_channel() {
        return DeviceUtils.getDefaultString();
    }

    public int jelly_sdk_int() {
        return DeviceUtils.getSdkVersion();
    }

    public String jelly_dev_model() {
        return DeviceUtils.getModel();
    }

    public String jelly_network() {
        return DeviceUtils.getNetworkName();
    }

    public boolean jelly_isRoot() {
        return DeviceUtils.isRoot();
    }

    public String jelly_os_ver() {
        return DeviceUtils.getEmptyValue();
    }

    public boolean jelly_isProxy() {
        return DeviceUtils.isProxy();
    }

    public boolean jelly_isVPN() {
        return DeviceUtils.isVpnActive();
    }

    public String jelly_umid() {
        return DeviceUtils.getUtdid();
    }

    /**
     * Picks the first non-empty source in order: the stored value from jelly_idfa, then the Adjust
     * adid, then the secure setting. TextUtils.isEmpty treats null as empty, so a null adid falls
     * through. For example, an empty stored value and an adid of "abc" give "abc".
     */
    public String jelly_aid() {
        String androidId = "";
        String idfaId = jelly_idfa();
        String adJustID = Adjust.getAdid();
        if (!TextUtils.isEmpty(idfaId))
            androidId = idfaId;
        else if (!TextUtils.isEmpty(adJustID))
            androidId = adJustID;
        else
            androidId = DeviceUtils.getSecureSetting();
        return androidId;
    }

    public String jelly_hash() {
        // Returns the signature digest only when isEnabled is true; otherwise it returns an empty
        // string.
        return DeviceUtils.isEnabled() ? DeviceUtils.getSignatureDigest() : "";
    }

    public String jelly_getCountry() {
        return Locale.getDefault().getCountry();
    }

    public void jelly_directorInitSuccess() {
        directorInitSuccess = true;
    }

    public String jelly_getFirebaseToken() {
        // When isEnabled is true, the stored preference is returned; otherwise a fixed decoded
        // string is returned without reading preferences.
        if (DeviceUtils.isEnabled()) {
            return PrefsUtils.getString(this, StringDecoder.decode(new byte[]{}, ""), "");
        }
        return StringDecoder.decode(new byte[]{}, "");
    }

    public String jelly_getAdWords() {
        return PrefsUtils.getString(this, StringDecoder.decode(new byte[]{}, ""), "");
    }

    public void jelly_clearAdWords() {
        PrefsUtils.setString(this, StringDecoder.decode(new byte[]{}, ""), "");
    }

    public void jelly_feedback(String text) {
        // Posted to the UI thread. It passes along App.INVITE_CODE, which jelly_onProfileSignIn
        // sets.
        UnityPlayerActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DeviceUtils.shareFeedback(UnityPlayerActivity.this, AppConfig.secondaryShareType, R.string.feedback_subject, getString(R.string.feedback_text),App.INVITE_CODE,"");
            }
        });
    }


    public void jelly_copy(String shareKey, String shareHead) {
        DeviceUtils.copyToClipboard(shareKey, shareHead);
    }

    public void jelly_share(String shareData) {
        DeviceUtils.shareItem(shareData);
    }

    public void jelly_toast(String toastMsg) {
        DeviceUtils.showToast(toastMsg);
    }


    public void jelly_onProfileSignIn(String inviteCode) {
        App.INVITE_CODE = inviteCode;
        // Only the hash of the code is sent, as a decimal string. For example, "abc" has hashCode
        // 96354, so "96354" is sent. A null inviteCode throws NullPointerException on this line
        // after App.INVITE_CODE has already been set to null.
        MobclickAgent.onProfileSignIn(String.valueOf(inviteCode.hashCode()));
    }


    public void jelly_onEvent(String s) {
        EventTracker.onEvent(UnityPlayerActivity.this, s);
    }


    public void jelly_onEventParam(String eventId, String value) {
        EventTracker.onEvent(UnityPlayerActivity.this, eventId, value);
    }


    public void jelly_onEvent(String event, Map<String, String> map) {
        EventTracker.onEvent(UnityPlayerActivity.this, event, map);

    }

    public void jelly_onEventValue(String event, int duration) {
        // Sends the event with a null attribute map and the duration as its numeric value.
        EventTracker.onEventValue(UnityPlayerActivity.this, event, null, duration);
    }


    public void jelly_openAppInGooglePlay() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DeviceUtils.openScheme(getPackageName());
            }
        });
    }

    public void jelly_updateApp(String url) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DeviceUtils.openAppOrUrl(url);
            }
        });
    }

    public void jelly_rateStar() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DeviceUtils.openScheme(getPackageName());
            }
        });
    }

    public void jelly_setAdConfig(String str) {
        Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + str);
    }

    public void jelly_setAdLimitConfig(final String str) {
        Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + str);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Config parsing runs on the UI thread, after the log line has already been
                // written on the caller's thread.
                ConfigLoader.init(str);
            }
        });
    }

    public void jelly_setIntstitlAdInterval(final int i) {
        Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + i);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The interval is applied on the UI thread, so it takes effect some time after
                // this method returns.
                InterstitialAdManager.setInterval(i);
            }
        });
    }


    public void jelly_preLoadInterstitialAd(final String s) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                InterstitialAdManager.preload(StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }

    public boolean jelly_isPreLoadIntersititialAd(String str) {
        Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + str);
        // Unlike preload and show, this readiness check runs on the caller's thread, not through
        // runOnUiThread.
        return InterstitialAdManager.isReady(StringDecoder.decode(new byte[]{}, ""));
    }

    public void jelly_showInterstitialAd(String str) {
        Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + str);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Readiness is checked again on the UI thread just before showing. When the ad is
                // not ready, nothing happens and the game receives no reply.
                boolean isInterstitialReady = InterstitialAdManager.isReady(StringDecoder.decode(new byte[]{}, ""));
                if (isInterstitialReady) {
                    InterstitialAdManager.show(StringDecoder.decode(new byte[]{}, ""));
                }
            }
        });
    }


    public void jelly_preLoadVideoAd(String adChannel) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                videoAdModule.loadAd(StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }


    public boolean jelly_isPreLoadVideoAdSuccess(String adChannel) {
        // Returns false while the module is null, for example before initAd has run.
        return videoAdModule != null && videoAdModule.isAdReady(StringDecoder.decode(new byte[]{}, ""));
    }


    public void jelly_showVideoAd(final String errorMsg) {
        Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + errorMsg);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (videoAdModule.isAdReady(StringDecoder.decode(new byte[]{}, ""))) {
                    videoAdModule.showAd(StringDecoder.decode(new byte[]{}, ""));
                } else {
                    // When no video is ready, the caller's errorMsg string is sent back to Unity
                    // so the game can react. This is the same string that was logged above.
                    UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), errorMsg);
                }
            }
        });
    }

    public void jelly_sendUID(final String uid) {
        Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + uid);
        UnityPlayerActivity.this.runOnUiThread(() -> {
            // Sets the id both in memory and in preferences. Only the first id creates the
            // offerwall holder and loads offers; later ids update the stored value but reuse the
            // existing holder.
            App.UID = uid;
            PrefsUtils.setString(UnityPlayerActivity.this, StringDecoder.decode(new byte[]{}, ""), uid);
            if (mOfferWall == null) {
                mOfferWall = new OfferwallHolder(UnityPlayerActivity.this);
                mOfferWall.loadOffers();
            }
        });
    }



    public void jelly_openFyber() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mOfferWall != null) {
                    Log.d(TAG, StringDecoder.decode(new byte[]{}, ""));
                    mOfferWall.onPause();
                }
            }
        });
    }

    public void jelly_openIronsource() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mOfferWall != null) {
                    Log.d(TAG, StringDecoder.decode(new byte[]{}, ""));
                    mOfferWall.showRewardedOfferwall();
                }
            }
        });
    }

    public void jelly_openTayjor() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mOfferWall != null) {
                    Log.d(TAG, StringDecoder.decode(new byte[]{}, ""));
                    mOfferWall.showTapjoyOfferwall();
                }
            }
        });
    }


    public void jelly_showBannerAdView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The old module is destroyed before a new one is built, so at most one banner
                // module is held at a time. The new banner is attached to mUnityPlayer.
                if (bannerAdModule != null) {
                    bannerAdModule.onDestroy();
                }
                bannerAdModule = new BottomBannerAd(UnityPlayerActivity.this, mUnityPlayer);
                bannerAdModule.onResume();
                isShowingBanner = true;
            }
        });
    }

    public void jelly_hideBannerAdView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bannerAdModule != null) {
                    bannerAdModule.onDestroy();
                    // The flag is cleared only when a module exists. A hide request that arrives
                    // before any show leaves isShowingBanner unchanged.
                    isShowingBanner = false;
                }
            }
        });
    }

    public void jelly_hideSplashPage() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Hides both the splash and the loading overlay. The ten-second timer from
                // onCreate also hides the overlay.
                SplashController.hideSplash(UnityPlayerActivity.this, StringDecoder.decode(new byte[]{}, ""));
                LoadingOverlay.getInstance().hide();
            }
        });
    }

    public void jelly_clickSubscribeBtn(String productId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public void jelly_clickInAppBtn(String productId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }


    public void jelly_queryPurchaseHistory() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public void jelly_openAppInGooglePlayByPg(String console) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DeviceUtils.openScheme(console);
            }
        });
    }

    public void jelly_openWebPage(String url) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DeviceUtils.openUrl(url);
            }
        });
    }

    public boolean jelly_checkAppInstalled(String packageName) {
        return DeviceUtils.isPackageInstalled(packageName);
    }

    public void jelly_openApp(String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DeviceUtils.showDialog(msg);
            }
        });
    }

    public void jelly_vibrate(final long millis, final int count) {
        // Starts a new background thread on each call, so the calling thread returns immediately
        // while VibrationUtils runs.
        new Thread(new Runnable() {
            @Override
            public void run() {
                VibrationUtils.vibrate(UnityPlayerActivity.this, millis, count);
            }
        }).start();
    }


    public void jelly_virateCancel() {
        runOnUiThread(() -> VibrationUtils.cancelVibration(UnityPlayerActivity.this));
    }


    public String jelly_encryptedString(String tag, String KEYString, String mainId) {
        // Below API 23 this returns an empty string without encrypting anything. On failure the
        // error is logged and reported with the tag, and an empty string is returned, so callers
        // cannot tell a failure from the old-API case.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return "";
        }
        String encryptedData = "";
        try {
            // The id is appended as a suffix so decryption can verify it
            if (!TextUtils.isEmpty(mainId)) {
                KEYString = KEYString + StringDecoder.decode(new byte[]{}, "") + mainId;
            }
            encryptedData = SecureStorage.getInstance(App.instance).encrypt(KEYString, null);
        } catch (Exception e) {
            Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + tag);
            MobclickAgent.reportError(App.instance, StringDecoder.decode(new byte[]{}, "") + tag + StringDecoder.decode(new byte[]{}, "") + e.toString());
            e.printStackTrace();
            return "";
        }
        return encryptedData;
    }


    public String jelly_decryptedString(String tag, String encryptedData, String mainId) {
        // Empty input and API levels below 23 both return an empty string before any decryption is
        // attempted.
        if (TextUtils.isEmpty(encryptedData)) {
            return "";
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return "";
        }
        String decryptedData = "";
        try {
            decryptedData = SecureStorage.getInstance(App.instance).decrypt(encryptedData, null);
            // The suffix check runs only when both mainId and the decrypted text are non-empty.
            // Take sep as the decoded separator and plaintext "secret" + sep + "42". With mainId
            // "42", the text is cut at the last occurrence of sep + "42" and "secret" is returned.
            // With mainId "7", the text fails endsWith and an empty string is returned.
            if (!TextUtils.isEmpty(mainId) && !TextUtils.isEmpty(decryptedData)) {
                String subStr = StringDecoder.decode(new byte[]{}, "") + mainId;
                if (!decryptedData.endsWith(subStr)) {
                    decryptedData = "";
                } else {
                    decryptedData = decryptedData.substring(0, decryptedData.lastIndexOf(subStr));
                }
            }
        } catch (Exception e) {
            Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + tag);
            MobclickAgent.reportError(App.instance, StringDecoder.decode(new byte[]{}, "") + tag + StringDecoder.decode(new byte[]{}, "") + e.toString());
            e.printStackTrace();
            return "";
        }
        return decryptedData;
    }

    public String jelly_idfa() {
        return PrefsUtils.getString(this, StringDecoder.decode(new byte[]{}, ""), "");
    }

    public void jelly_reportError(String errMsg) {
        // Suppresses consecutive duplicate reports. The version code and message are concatenated
        // and hashed; for example, code 15 and "crash" give "15crash".hashCode(). The error is
        // reported and that hash stored only when it differs from the stored int. A repeat of the
        // same error in the same version is skipped, but two errors that alternate are each
        // reported every time.
        String jellyCode = jelly_ver_code() + errMsg;
        int loginCode = jellyCode.hashCode();
        int localCode = PrefsUtils.getInt(App.instance, StringDecoder.decode(new byte[]{}, ""), 0);
        if (loginCode != localCode) {
            MobclickAgent.reportError(App.instance, errMsg);
            PrefsUtils.setInt(App.instance, StringDecoder.decode(new byte[]{}, ""), loginCode);
        }
    }


    public int jelly_buildType() {
        // The starting value of -1 is always overwritten. The method returns 3 when isEnabled is
        // true, otherwise 1 when isPresetMatch is true, and otherwise 2.
        int result = -1;
        if (DeviceUtils.isEnabled()) {
            result = 3;
        } else if (DeviceUtils.isPresetMatch()) {
            result = 1;
        } else {
            result = 2;
        }
        return result;
    }


    private void initFireBase() {

    }

}
