/*
 * Runs rewarded video through UnityPlayerActivity with one network at a time. Network 211 plays a
 * dialog video that reports each step to Unity. Showing when nothing is ready sends the given
 * error text back to Unity. Network 2 takes its unit from ConfigMaps.rewardSettings.params. reset
 * runs before and after each test; it puts back the single network 0xD3, the empty extra and
 * params ids, and an empty Unity message list. waitFor polls for work that finishes off the main
 * thread.
 */
package rewarded;

import android.app.Dialog;
import android.os.Looper;

import com.calrevex.merge.master.jelly.App;
import com.calrevex.merge.master.jelly.ConfigConstants;
import com.calrevex.merge.master.jelly.UnityPlayerActivity;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.ads.AdsInitializer;
import app.ads.ConfigMaps;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RewardedJobsTest {
    @Before
    @After
    public void reset() {
        ConfigConstants.rewardedNetworkIds = new int[]{0xD3};
        AdsInitializer.extraIds.put("", "");
        ConfigMaps.rewardSettings.params.put("", "");
        UnityPlayer.messages.clear();
    }

    /**
     * Gives up after 200 rounds of 10 ms, about 2 s, and then fails on the final check. The idle
     * in each round lets main-thread callbacks of background work run.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private UnityPlayerActivity start(int network) {
        // Set before the activity is built. Messages sent during startup are then cleared, so the
        // counts below cover only the test's own steps.
        ConfigConstants.rewardedNetworkIds = new int[]{network};
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        idle();
        UnityPlayer.messages.clear();
        return activity;
    }

    @Test
    public void showVideoAdPlaysTheVideoTellsUnityEachStepAndLoadsAgain() throws Exception {
        // The extra id under the hidden placement; the first saved record of the show is expected
        // to carry it as "id", with "subtitle" "2".
        AdsInitializer.extraIds.put("", "rv-logged");
        UnityPlayerActivity activity = start(211);
        waitFor(() -> activity.jelly_isPreLoadVideoAdSuccess(""));
        // Cleared so that saved.get(0) is the record written by this show.
        App.getEventRecorder().saved.clear();
        activity.jelly_showVideoAd("no ad");
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertTrue(App.getEventRecorder().saved.get(0), App.getEventRecorder().saved.get(0).matches(".*\"id\":\"rv-logged\".*\"subtitle\":\"2\".*"));
        // Asked on another thread while the main thread waits in get(), so the answer cannot
        // depend on a main-looper task. It must be false while the ad is on screen.
        FutureTask<Boolean> readyOffMainThread = new FutureTask<>(() -> activity.jelly_isPreLoadVideoAdSuccess(""));
        new Thread(readyOffMainThread).start();
        assertFalse(readyOffMainThread.get());

        // Moves the clock by the video length; exactly one Unity message is expected by then.
        ShadowLooper.idleMainLooper(RewardedVideoAd.VIDEO_MILLIS, TimeUnit.MILLISECONDS);
        assertEquals(1, UnityPlayer.messages.size());
        ad.dismiss();
        idle();
        // Closing the dialog is expected to add three more messages (four in all) and to load a
        // new ad, so readiness is true again.
        assertEquals(4, UnityPlayer.messages.size());
        assertTrue(activity.jelly_isPreLoadVideoAdSuccess(""));
    }

    @Test
    public void showVideoAdWhenNotReadyTellsUnityTheGivenError() {
        UnityPlayerActivity activity = start(211);
        activity.jelly_showVideoAd("no ad");
        idle();
        // Nothing loaded, so the given text comes back to Unity as the single message ".(no ad)"
        // and no dialog opens.
        assertEquals(Arrays.asList(".(no ad)"), UnityPlayer.messages);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void googleNetworkLoadsItsUnitUntilShownAndResetAdConfigLoadsAgain() {
        UnityPlayerActivity activity = start(2);
        // Network 2 is not ready while its params entry is empty. After a show and close it is not
        // ready again until resetAdConfig loads once more.
        assertFalse(activity.jelly_isPreLoadVideoAdSuccess(""));
        ConfigMaps.rewardSettings.params.put("", "unit-2");
        activity.jelly_preLoadVideoAd("");
        idle();
        assertTrue(activity.jelly_isPreLoadVideoAdSuccess(""));
        activity.jelly_showVideoAd("");
        idle();
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertFalse(activity.jelly_isPreLoadVideoAdSuccess(""));
        activity.resetAdConfig();
        idle();
        assertTrue(activity.jelly_isPreLoadVideoAdSuccess(""));
    }
}
