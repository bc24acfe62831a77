package com.calrevex.merge.master.jelly;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import app.ads.UnityBridge;
import analytics.EventValueListener;
import common.EventDispatcher;
import codec.StringDecoder;
import utils.PrefsUtils;
import app.util.EventNames;
import app.util.EventTracker;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.appsflyer.AdjustSdk;
import com.appsflyer.LogTools;
import com.appsflyer.PublishSdk;
import com.appsflyer.events.Events;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.gson.EventRecorder;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

import okhttp3.OkHttpClient;

public class App extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {

    public static App instance;
    private static EventRecorder eventRecorder = new EventRecorder();
    private static OkHttpClient sOkHttpClient = new OkHttpClient();
    public static String UID = "";
    public static String INVITE_CODE = "";
    public static boolean isfetchedIDFA = false;
    private AppLifecycleCallbacks mLifeCycleListenerFlavor = new DefaultAppLifecycleCallbacks();

    public static EventRecorder getEventRecorder() {

        return eventRecorder;
    }

    public static OkHttpClient getOkHttpClient() {

        return sOkHttpClient;
    }

    @Override
    protected void attachBaseContext(Context base) {

        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {

        super.onCreate();
        instance = this;

        fixGMSException();

        EventDispatcher.setListener(new EventValueListener() {
            @Override
            public void onEventValue(
                Context context, String id, Map<String, String> map, int du) {

                MobclickAgent.onEventValue(context, id, map, du);
            }
        });
        initMain();

        mLifeCycleListenerFlavor.onAppStart(this);

        registerActivityLifecycleCallbacks(this);
    }

    private void initMain() {

        EventRecorder.init(StringDecoder.decode(new byte[]{}, ""), DeviceUtils.isPresetMatch());
        DeviceUtils.disableHiddenApiChecks();
        UnityBridge.init(this);

        fetchIDFA();
        InstallReferrerTracker.getInstance().init(this);

        String AppsFlyerID = StringDecoder.decode(new byte[]{},  "");
        String DEV_KEY = StringDecoder.decode(new byte[]{},  "");
        LogTools.setIsDebug(false);
        Events.init(this);
        AdjustSdk.init(this, StringDecoder.decode(new byte[]{}, ""));
        PublishSdk.init(this, AppConfig.primaryShareType, AppsFlyerID, DEV_KEY);
        initUM();
        initAdjust();
    }

    private void fixGMSException() {

        try {
            handleGMSException();
        } catch (Exception ignored) {
        }
    }

    // Swallows matching crashes from background threads; all others go to the previous handler.
    private void handleGMSException() {

        final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {

                if (!isGMSException(t, e)) {
                    defaultHandler.uncaughtException(t, e);
                }
            }
        });
    }

    private boolean isGMSException(Thread t, Throwable e) {

        if (e == null || t.getId() == 1) {
            return false;
        }
        boolean isGMS = false;
        if (e.getStackTrace() != null && e.getStackTrace().length > 0) {
            isGMS = e.getStackTrace()[0].toString()
                .contains(StringDecoder.decode(new byte[]{}, ""))
                && e.getMessage() != null
                && e.getMessage()
                .contains(StringDecoder.decode(new byte[]{}, ""));
        }
        return isGMS;
    }

    private void fetchIDFA() {

        new Thread() {
            @Override
            public void run() {

                String adId = null;
                boolean success = false;
                try {
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(
                        App.this);
                    adId = adInfo.getId();
                    if (!TextUtils.isEmpty(adId)) {
                        PrefsUtils.setString(
                            App.this,
                            StringDecoder.decode(new byte[]{}, ""),
                            adId
                        );
                        success = true;
                    }
                    Log.d(StringDecoder.decode(new byte[]{}, ""), adId);
                } catch (Exception e) {
                }
                App.isfetchedIDFA = true;
                EventTracker.onEvent(instance, EventNames.miscEvent, success + "");
            }
        }.start();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

        mLifeCycleListenerFlavor.onActivityResumed(activity);
        Adjust.onResume();
    }

    @Override
    public void onActivityPaused(Activity activity) {

        mLifeCycleListenerFlavor.onActivityPaused(activity);
        Adjust.onPause();
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(
        Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    private void initAdjust() {

        String appToken = StringDecoder.decode(new byte[]{},
            "");
        String environment = DeviceUtils.isEnabled() ? StringDecoder.decode(
            new byte[]{}, "") : StringDecoder.decode(new byte[]{}, "");
        AdjustConfig config = new AdjustConfig(this, appToken, environment);
        Adjust.onCreate(config);
    }

    private void initUM() {

        String channel = null;
        if (getResources() != null && getResources().getConfiguration() != null && getResources().getConfiguration().locale != null) {
            channel = getResources().getConfiguration().locale.toString();
        }

        UMConfigure.init(this, AppConfig.primaryShareType, channel, UMConfigure.DEVICE_TYPE_PHONE,
            null);
        UMConfigure.setLogEnabled(false);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }
}
