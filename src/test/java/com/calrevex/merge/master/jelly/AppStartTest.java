/*
 * Covers app start-up and the game activity under Robolectric. It reads and clears the static
 * lists and flags the SDK classes expose, such as UnityPlayer.messages, MobclickAgent.events and
 * errors, and Adjust.resumed. App.onCreate starts an advertising-id fetch that finishes outside
 * the main looper, so reset waits for its result event before clearing shared state. Any test that
 * calls onCreate again must wait again. The tests follow the launcher AppActivity into
 * UnityPlayerActivity, then check the splash timer, crash handler, push receiver, install referrer
 * and the jelly_ analytics bridge.
 */
package com.calrevex.merge.master.jelly;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.adjust.sdk.Adjust;
import com.appsflyer.PublishSdk;
import com.calrevex.merge.master.jelly.sdk.upush.SlideyFbNotificationBroadcast;
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.NetworkStateNotifier;
import utils.PrefsUtils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private final App app = (App) RuntimeEnvironment.getApplication();

    @Before
    public void reset() throws Exception {
        awaitAdvertisingIdEvent();
        UnityPlayer.messages.clear();
        MobclickAgent.errors.clear();
    }

    /** Waits for the advertising-id fetch that App.onCreate started, then clears the events. */
    private static void awaitAdvertisingIdEvent() throws Exception {
        // Polls every 25 ms, at most 200 times (about 5 seconds), for the event the fetch records.
        // The assertion below fails the test if the fetch never set isfetchedIDFA.
        for (int i = 0; i < 200 && !MobclickAgent.events.contains(" false"); i++) {
            Thread.sleep(25);
        }
        assertTrue(App.isfetchedIDFA);
        // Clearing here means the events a test checks come only from its own actions.
        MobclickAgent.events.clear();
    }

    @Test
    public void appStartSetsUpSdksAndFollowsActivityLifecycle() {
        assertSame(app, App.instance);
        assertTrue(UMConfigure.initialized);
        assertNotNull(Adjust.config);
        assertTrue(PublishSdk.initialized);
        // setup runs the launcher up to resume, which must set Adjust.resumed; pausing must clear
        // it, so activity lifecycle reaches Adjust.
        ActivityController<AppActivity> launcher = Robolectric.buildActivity(AppActivity.class).setup();
        assertTrue(Adjust.resumed);
        launcher.pause();
        assertFalse(Adjust.resumed);
    }

    @Test
    public void crashHandlerSwallowsOnlyMatchingBackgroundCrashes() throws Exception {
        List<Throwable> passedOn = new ArrayList<>();
        // Installed before onCreate so the app's handler takes it as the next handler and passes
        // unhandled crashes on to it.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> passedOn.add(e));
        app.onCreate();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread worker = new Thread();
        // The IllegalStateException on a non-main thread is swallowed, while the exception with no
        // message is passed on, so passedOn holds only noMessage.
        handler.uncaughtException(worker, new IllegalStateException("service gone"));
        RuntimeException noMessage = new RuntimeException();
        handler.uncaughtException(worker, noMessage);
        assertEquals(Collections.singletonList(noMessage), passedOn);
        // onCreate began a new advertising-id fetch, which must finish before the next test's
        // reset runs.
        awaitAdvertisingIdEvent();
    }

    @Test
    public void launcherWaitsForAdvertisingIdAtMostTenTriesThenOpensGame() {
        App.isfetchedIDFA = false;
        AppActivity launcher = Robolectric.buildActivity(AppActivity.class).setup().get();
        // While isfetchedIDFA stays false the launcher keeps waiting. Nothing starts within 1800
        // ms, and within the next 200 ms it opens the game and finishes.
        ShadowLooper.idleMainLooper(1800, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(launcher).getNextStartedActivity());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertTrue(launcher.isFinishing());
        ResolveInfo target = app.getPackageManager().resolveActivity(next, 0);
        assertEquals(UnityPlayerActivity.class.getName(), target.activityInfo.name);

        // With the id already fetched, the game starts during setup with no looper time at all.
        App.isfetchedIDFA = true;
        AppActivity again = Robolectric.buildActivity(AppActivity.class).setup().get();
        assertNotNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void advertisingIdFetchSaysFalseWithoutPlayServices() throws Exception {
        App.isfetchedIDFA = false;
        // Re-running onCreate with the flag false repeats the fetch. Without Play services it
        // records " false", which lets awaitAdvertisingIdEvent pass, and the stored id stays
        // empty.
        app.onCreate();
        awaitAdvertisingIdEvent();
        assertEquals("", PrefsUtils.getString(app, "", ""));
    }

    @Test
    public void gameStartRunsSplashEventsAndUnityLifecycle() {
        // The push payload goes under the hidden extra key; the activity must write it to the log
        // while it starts.
        Intent push = new Intent(app, UnityPlayerActivity.class).putExtra("", "push-data");
        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class, push).setup();
        UnityPlayerActivity game = controller.get();
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals("push-data")));
        // While the splash is up, the window background is the launcher drawable and the Unity
        // player holds one extra child. After 10600 ms that child is gone with no hide request.
        assertEquals(R.drawable.jelly_launcher_bg, shadowOf(game.getWindow().getDecorView().getBackground()).getCreatedFromResId());
        assertTrue(MobclickAgent.events.contains(" " + android.os.Build.MODEL));
        // Start-up must send exactly two messages to Unity and register this activity with
        // NetworkStateNotifier.
        assertEquals(2, UnityPlayer.messages.size());
        assertSame(game, NetworkStateNotifier.activity);
        assertEquals(1, game.mUnityPlayer.getChildCount());
        ShadowLooper.idleMainLooper(10600, TimeUnit.MILLISECONDS);
        assertEquals(0, game.mUnityPlayer.getChildCount());

        KeyEvent key = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        game.onKeyDown(KeyEvent.KEYCODE_BACK, key);
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
        game.onTouchEvent(touch);
        // The back key and the touch must both be passed on to UnityPlayer.
        assertTrue(UnityPlayer.events.containsAll(Arrays.asList(key, touch)));

        // After startShare and 3500 ms, the next resume must tell Unity ".(true)".
        ShareHelper.startShare();
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);
        controller.pause().resume();
        assertTrue(UnityPlayer.messages.contains(".(true)"));
        // Destroying the activity must quit the player.
        controller.pause().stop().destroy();
        assertEquals("quit", game.mUnityPlayer.state);
    }

    @Test
    public void splashHidesOnRequestBeforeTenSeconds() {
        UnityPlayerActivity game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // An explicit hide removes the splash child and clears the window background within 600
        // ms, well before the timeout seen above.
        game.jelly_hideSplashPage();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(0, game.mUnityPlayer.getChildCount());
        assertNull(game.getWindow().getDecorView().getBackground());
    }

    @Test
    public void networkChangeTellsUnity() {
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        UnityPlayer.messages.clear();
        // The broadcast with the hidden action is handled as a network change and reaches Unity as
        // exactly one ".(false)" message.
        app.sendBroadcast(new Intent(""));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(".(false)"), UnityPlayer.messages);
    }

    @Test
    public void pushClickReopensGameOnlyForTypeTen() {
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        SlideyFbNotificationBroadcast receiver = new SlideyFbNotificationBroadcast();
        // Types 11 and 3 start nothing; only 10 reopens the game, with FLAG_ACTIVITY_CLEAR_TOP set
        // and one analytics event recorded.
        receiver.onReceive(app, new Intent().putExtra("", 11));
        receiver.onReceive(app, new Intent().putExtra("", 3));
        assertNull(shadowOf(app).getNextStartedActivity());
        MobclickAgent.events.clear();
        receiver.onReceive(app, new Intent().putExtra("", 10));
        Intent reopened = shadowOf(app).getNextStartedActivity();
        assertEquals(UnityPlayerActivity.class.getName(), reopened.getComponent().getClassName());
        assertTrue((reopened.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals(1, MobclickAgent.events.size());
    }

    @Test
    public void installReferrerIsReportedStoredCutAndHandedOnOnce() throws Exception {
        // The referrer is 1511 characters long, 11 for "utm_source=" plus 1500 'a's, longer than
        // the 1024 the tracker keeps.
        char[] longReferrer = new char[1500];
        Arrays.fill(longReferrer, 'a');
        final String referrer = "utm_source=" + new String(longReferrer);
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        store.versionCode = 90000000;
        // Installs the store package, makes the bind intent resolve to a service, and answers the
        // bind with a Binder stub, so the referrer client can connect inside Robolectric.
        shadowOf(app.getPackageManager()).installPackage(store);
        Intent bind = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE")
                .setComponent(new ComponentName("com.android.vending",
                        "com.google.android.finsky.externalreferrer.GetInstallReferrerService"));
        ResolveInfo service = new ResolveInfo();
        service.serviceInfo = new ServiceInfo();
        service.serviceInfo.packageName = "com.android.vending";
        service.serviceInfo.name = bind.getComponent().getClassName();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(bind, service);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(),
                new IGetInstallReferrerService.Stub() {
                    @Override
                    public Bundle c(Bundle request) {
                        Bundle details = new Bundle();
                        details.putString("install_referrer", referrer);
                        details.putLong("install_begin_timestamp_seconds", 1000L);
                        return details;
                    }
                });
        List<String> heard = new ArrayList<>();
        // heard collects every referrer NetworkStateNotifier hands to its listener.
        NetworkStateNotifier.setListener(heard::add);
        InstallReferrerTracker.getInstance().init(app);
        shadowOf(Looper.getMainLooper()).idle();
        // After one idle, exactly one event is logged and the referrer is stored cut to its first
        // 1024 characters. That same cut string reaches the listener once, and the listener is
        // then cleared.
        assertEquals(Collections.singletonList(" {}"), MobclickAgent.events);
        String kept = referrer.substring(0, 1024);
        assertEquals(kept, PrefsUtils.getString(app, "", ""));
        assertEquals(Collections.singletonList(kept), heard);
        assertNull(NetworkStateNotifier.listener);
    }

    @Test
    public void analyticsCallsFromTheGame() {
        UnityPlayerActivity game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        MobclickAgent.events.clear();
        // Each bridge call becomes one MobclickAgent entry: the plain id, the id with its map, the
        // id with its parameter, and for a value call the id, null and the number.
        game.jelly_onEvent("level_start");
        game.jelly_onEvent("coins", Collections.singletonMap("source", "shop"));
        game.jelly_onEventParam("level_end", "12");
        game.jelly_onEventValue("play_time", 30);
        assertEquals(Arrays.asList("level_start", "coins {source=shop}", "level_end 12", "play_time null 30"),
                MobclickAgent.events);
        // Sign-in stores the invite code on App and uses the code's hashCode as the profile id.
        game.jelly_onProfileSignIn("INVITE42");
        assertEquals("INVITE42", App.INVITE_CODE);
        assertEquals(String.valueOf("INVITE42".hashCode()), MobclickAgent.profile);
        // The second identical "boom" is dropped, while a different message still goes through.
        game.jelly_reportError("boom");
        game.jelly_reportError("boom");
        game.jelly_reportError("bang");
        assertEquals(Arrays.asList("boom", "bang"), MobclickAgent.errors);
        game.jelly_sendUID("user-1001");
        // sendUID posts its work to the main looper, so the idle is needed before App.UID and the
        // stored preference hold the id.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("user-1001", App.UID);
        assertEquals("user-1001", PrefsUtils.getString(app, "", ""));
    }
}
