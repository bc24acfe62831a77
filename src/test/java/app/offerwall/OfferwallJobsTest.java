/*
 * Robolectric tests of the offerwall calls on UnityPlayerActivity. setUp resets the static state
 * of the SDK core and the lifecycle tracker, then builds a resumed activity. Each test calls
 * jelly_ methods, drains the main looper, and checks the shown dialogs, App.UID, the tracker's
 * listener count or what a proxy offerwall listener heard.
 */
package app.offerwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.calrevex.merge.master.jelly.App;
import com.calrevex.merge.master.jelly.UnityPlayerActivity;
import com.tapjoy.SdkFacade;
import com.tapjoy.internal.SdkCore;
import com.tapjoy.internal.BridgeManager;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import listeners.OfferwallListener;
import offers.LifecycleTracker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OfferwallJobsTest {

    private ActivityController<UnityPlayerActivity> controller;
    private UnityPlayerActivity activity;

    /**
     * Reflection reaches the private static fields that setUp resets and the tests inspect.
     */
    private static Field field(Class<?> owner, String name) throws Exception {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    @Before
    public void setUp() throws Exception {
        // These statics are reset before the activity is built, so a connection or listener left
        // by an earlier test cannot affect this one.
        field(SdkCore.class, "instance").set(null, null);
        ((List<?>) field(LifecycleTracker.class, "listeners").get(null)).clear();
        field(LifecycleTracker.class, "offerwallAvailable").set(null, false);
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        activity = controller.get();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Only the loading dialog and then the offerwall were shown; the loading one is gone. */
    private void assertOfferwallOpenedAfterLoading() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Exactly two dialogs: the loading one at index 0, which must be dismissed, and the
        // offerwall at index 1, which must still be showing.
        assertEquals(2, shown.size());
        assertFalse(shown.get(0).isShowing());
        assertTrue(shown.get(1).isShowing());
    }

    @Test
    public void sendUidStartsTheHolderOnce() throws Exception {
        activity.jelly_sendUID("u1");
        // After two calls, the later UID is kept, yet the tracker holds only one listener.
        activity.jelly_sendUID("u2");
        idle();

        assertEquals("u2", App.UID);
        assertTrue(SdkFacade.isConnected());
        assertEquals(1, ((List<?>) field(LifecycleTracker.class, "listeners").get(null)).size());
    }

    @Test
    public void openIronsourceShowsTheOfferwallWithLoadingUntilTheUserClosesIt() {
        activity.jelly_sendUID("u1");
        idle();
        List<String> heard = new ArrayList<>();
        // The proxy records each method name in call order. It returns false for boolean methods,
        // because null cannot be unboxed, and null otherwise.
        LifecycleTracker.addOfferwallListener((OfferwallListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{OfferwallListener.class}, (proxy, method, args) -> {
                    heard.add(method.getName());
                    return method.getReturnType() == boolean.class ? false : null;
                }));

        activity.jelly_openIronsource();
        idle();

        assertOfferwallOpenedAfterLoading();
        // Dismissing the offerwall dialog stands in for the user closing it.
        ShadowDialog.getShownDialogs().get(1).dismiss();
        idle();
        assertFalse(ShadowDialog.getShownDialogs().get(1).isShowing());
        // The exact order is checked, so a changed or extra callback fails the test.
        assertEquals(Arrays.asList("onStateChanged", "onOfferwallLoaded", "onOfferwallDismissed"), heard);
    }

    @Test
    public void openTayjorShowsThePlacementContentOnceConnected() {
        activity.jelly_sendUID("u1");
        idle();

        activity.jelly_openTayjor();
        idle();

        assertOfferwallOpenedAfterLoading();
    }

    @Test
    public void anOfferwallThatFailsTakesItsLoadingDown() {
        activity.jelly_sendUID("u1");
        idle();

        activity.jelly_openTayjor();
        // The failure goes straight through the bridge with no idle, so the loading dialog must
        // already be down when the call returns.
        BridgeManager.getInstance().bridge.failed("1", "network error");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // While the activity is paused, opening the offerwall must leave no dialog showing.
        controller.pause();
        activity.jelly_openIronsource();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void callsBeforeSendUidDoNothing() {
        // No sendUID has run yet, so none of the three calls may show a dialog or connect.
        activity.jelly_openIronsource();
        activity.jelly_openTayjor();
        activity.jelly_openFyber();
        idle();

        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        assertFalse(SdkFacade.isConnected());
    }

    @Test
    public void nothingOpensWhileTapjoyIsUnconnectedOrTheOfferwallUnavailable() {
        // The holder is asked to show before any UID is sent, and openIronsource runs with no idle
        // after sendUID; no dialog may appear in either case.
        new OfferwallHolder(activity).showTapjoyOfferwall();
        activity.jelly_sendUID("u1");
        activity.jelly_openIronsource();
        idle();

        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }
}
