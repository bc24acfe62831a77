/*
 * Exercises the jelly_ methods that UnityPlayerActivity gives the game: device facts, ids,
 * clipboard, sharing, store and web links, dialogs, vibration and string encryption. setUp clears
 * Unity messages and the invite code, then builds a fresh activity through resume. next() idles
 * the main looper before reading the next started intent, because many of these calls post their
 * work. addActivity registers a component and an intent filter with the shadow package manager, so
 * intents built by the activity can resolve to it.
 */
package com.calrevex.merge.master.jelly;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import utils.PrefsUtils;

@RunWith(RobolectricTestRunner.class)
public class DeviceCallsTest {
    private ActivityController<UnityPlayerActivity> controller;
    private UnityPlayerActivity activity;

    @Before
    public void setUp() {
        UnityPlayer.messages.clear();
        // Links and mail text append INVITE_CODE, so it must start empty in every test.
        App.INVITE_CODE = "";
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Returns null when nothing was started, which lets tests assert a fallback path.
     */
    private Intent next() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private String nextData() {
        return next().getDataString();
    }

    private void addActivity(ComponentName component, IntentFilter filter) {
        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        pm.addActivityIfNotPresent(component);
        pm.addIntentFilterForActivity(component, filter);
    }

    @Test
    public void deviceFactsReportTheDeviceOrWhatTheHiddenNamesGive() {
        assertEquals(2, activity.jelly_ver_code());
        assertEquals(Build.VERSION.SDK_INT, activity.jelly_sdk_int());
        assertEquals(activity.getResources().getConfiguration().locale.toString(), activity.jelly_lang());
        assertEquals(Build.MANUFACTURER.trim(), activity.jelly_dev_fac());
        assertEquals(Build.MODEL.trim(), activity.jelly_dev_model());
        assertEquals(Locale.getDefault().getCountry(), activity.jelly_getCountry());
        // umid must be non-empty and give the same value on repeated calls.
        assertFalse(activity.jelly_umid().isEmpty());
        assertEquals(activity.jelly_umid(), activity.jelly_umid());
        assertFalse(activity.jelly_isProxy());
        assertFalse(activity.jelly_debug());
        assertEquals(1, activity.jelly_buildType());
        assertEquals("", activity.jelly_hash());
        assertEquals("", activity.jelly_getFirebaseToken());
        // read from a service, setting or tag named "" (hidden)
        assertFalse(activity.jelly_isNetworkAvailable());
        assertTrue(activity.jelly_isRoot());
        // All four values must be empty, so their concatenation is checked in one assertion.
        assertEquals("", activity.jelly_pg() + activity.jelly_ver() + activity.jelly_channel() + activity.jelly_os_ver());
    }

    @Test
    public void aidIsTheAdvertisingIdElseTheAndroidId() {
        // The value under the hidden secure setting is returned until an advertising id is saved.
        // The saved id then wins, and clearAdWords removes it so aid falls back again.
        Settings.Secure.putString(activity.getContentResolver(), "", "android-1");
        assertEquals("android-1", activity.jelly_aid());
        PrefsUtils.setString(activity, "", "gaid-1");
        assertEquals("gaid-1", activity.jelly_aid());
        assertEquals("gaid-1", activity.jelly_getAdWords());
        activity.jelly_clearAdWords();
        assertEquals("", activity.jelly_getAdWords());
        assertEquals("android-1", activity.jelly_aid());
    }

    @Test
    public void feedbackOpensAMailChooserWithInviteCodeElseToasts() {
        // With no mail activity installed, nothing starts and a toast is shown instead.
        activity.jelly_feedback("x");
        assertNull(next());
        assertEquals("", ShadowToast.getTextOfLatestToast());

        IntentFilter mail = new IntentFilter("");
        mail.addCategory(Intent.CATEGORY_DEFAULT);
        mail.addDataScheme("");
        // Once a matching mail activity exists, feedback wraps the mail intent in a chooser whose
        // data carries the invite code and the package name.
        addActivity(new ComponentName("mail.app", "mail.app.Send"), mail);
        App.INVITE_CODE = "INV42";
        activity.jelly_feedback("x");
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String message = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString();
        assertTrue(message.contains("INV42"));
        assertTrue(message.contains(activity.getPackageName()));
    }

    @Test
    public void copyPutsTextOnTheClipboardAndToastsAGivenMessage() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        activity.jelly_copy("text", "copied");
        assertFalse(clipboard.hasPrimaryClip()); // the service named "" is none
        assertNull(ShadowToast.getLatestToast());

        ((ShadowContextImpl) Shadow.extract(activity.getBaseContext())).setSystemService("", clipboard);
        activity.jelly_copy("text", "");
        assertEquals("text", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertNull(ShadowToast.getLatestToast());
        activity.jelly_copy("more", "copied");
        assertEquals("copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareFallsBackToThePlainValueAndTimesOutAfter3500ms() {
        // The chooser's inner intent carries displayValue under the hidden extra key, not
        // displayName.
        activity.jelly_share("{\"displayName\":\"Jelly\",\"displayValue\":\"code-7\"}");
        Intent chooser = next();
        assertEquals("code-7", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(""));

        // At 3400 ms a resume sends nothing. After 3500 ms exactly one ".(true)" has been sent,
        // and two further resume cycles do not add another.
        ShadowLooper.idleMainLooper(3400, TimeUnit.MILLISECONDS);
        controller.pause().resume();
        assertFalse(UnityPlayer.messages.contains(".(true)"));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        controller.pause().resume();
        controller.pause().resume();
        assertEquals(1, Collections.frequency(UnityPlayer.messages, ".(true)"));
    }

    @Test
    public void toastShowsTheMessage() {
        activity.jelly_toast("hello");
        // The toast is posted, so the idle is needed before it is visible.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storeCallsOpenTheLinkBuiltFromThePackage() {
        String own = activity.getPackageName();
        activity.jelly_openAppInGooglePlay();
        // For the game's own package the link data equals the package name. For another package it
        // is that package followed by the fixed text shown and then the invite code.
        assertEquals(own, nextData());
        activity.jelly_rateStar();
        assertEquals(own, nextData());
        App.INVITE_CODE = "INV";
        activity.jelly_openAppInGooglePlayByPg("com.other.game");
        assertEquals("com.other.gamecalrevex_merge_master_jellyINV", nextData());
    }

    @Test
    public void updateAppLaunchesTheAppOrOpensItsUrl() {
        String own = activity.getPackageName();
        // A localPath with no launcher activity opens the url, or without a url the same store
        // link as openAppInGooglePlayByPg builds. A package with a launcher activity is started
        // instead, even when a url is given.
        activity.jelly_updateApp("{\"localPath\":\"" + own + "\",\"url\":\"https://x.test/new\"}");
        assertEquals("https://x.test/new", nextData());
        activity.jelly_updateApp("{\"localPath\":\"" + own + "\"}");
        assertEquals(own, nextData());
        activity.jelly_updateApp("{\"localPath\":\"com.gone\",\"url\":\"https://x.test/gone\"}");
        assertEquals("https://x.test/gone", nextData());
        activity.jelly_updateApp("{\"localPath\":\"com.gone\"}");
        assertEquals("com.gonecalrevex_merge_master_jelly", nextData());

        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        ComponentName other = new ComponentName("com.other", "com.other.Main");
        addActivity(other, launcher);
        activity.jelly_updateApp("{\"localPath\":\"com.other\",\"url\":\"https://x.test/other\"}");
        assertEquals(other, next().getComponent());
    }

    @Test
    public void webPageAppCheckAndMessageDialog() {
        activity.jelly_openWebPage("https://x.test/page");
        assertEquals("https://x.test/page", nextData());
        assertTrue(activity.jelly_checkAppInstalled(activity.getPackageName()));
        assertFalse(activity.jelly_checkAppInstalled("no.such.app"));
        // openApp posts an alert dialog carrying the given message, so it shows only after the
        // idle.
        activity.jelly_openApp("Install it first");
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Install it first", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void vibratePulsesCountTimesAndCancelStops() throws Exception {
        ShadowVibrator vibrator = shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
        // 40 ms and 3 pulses give {0, 40, 40, 40, 40, 40}: no start delay, then three 40 ms pulses
        // separated by two 40 ms gaps. The loop polls up to 500 × 10 ms for the vibration to
        // begin.
        activity.jelly_vibrate(40, 3);
        for (int i = 0; i < 500 && !vibrator.isVibrating(); i++) {
            Thread.sleep(10);
        }
        assertArrayEquals(new long[]{0, 40, 40, 40, 40, 40}, vibrator.getPattern());
        activity.jelly_virateCancel();
        assertTrue(vibrator.isCancelled());
    }

    @Test
    public void encryptedStringsRoundTripAndCheckTheMainId() {
        // Encrypting the same text twice gives different output, yet decryption restores it,
        // including the non-ASCII é.
        String enc = activity.jelly_encryptedString("t", "secret é", "");
        assertNotEquals("secret é", enc);
        assertNotEquals(enc, activity.jelly_encryptedString("t", "secret é", ""));
        assertEquals("secret é", activity.jelly_decryptedString("t", enc, ""));

        String withId = activity.jelly_encryptedString("t", "secret", "u1");
        assertEquals("secret", activity.jelly_decryptedString("t", withId, "u1"));
        // A wrong main id, empty input or one changed character all return "" instead of throwing.
        assertEquals("", activity.jelly_decryptedString("t", withId, "u2"));
        assertEquals("", activity.jelly_decryptedString("t", "", "u1"));
        // The character at index 20 is replaced with A, or with B when it already is A, so the
        // change is always real.
        String tampered = (withId.charAt(20) == 'A' ? "B" : "A");
        assertEquals("", activity.jelly_decryptedString("t",
                withId.substring(0, 20) + tampered + withId.substring(21), ""));
    }
}
