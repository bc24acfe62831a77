/*
 * Checks the rules of RewardedVideoAdManager and its helpers without a real network. A show takes
 * each ready cache once and fails with code 4001 when none is ready, and RewardedVideoCacheAd
 * reports only its first load result. AdInteractionListener releases the adapter at close right
 * away after a reward, or 5 s later otherwise. A play failure becomes error 4006 carrying the
 * network's own code. Heard records callback names and the last error and ad info; Played is an
 * always-ready adapter for network 2, placement "u", that counts destory calls.
 */
package rewardedvideo;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import adapter.CustomRewardedVideoAdapter;
import callbacks.RewardedVideoListener;
import common.AdError;
import common.AdInfo;
import entity.TrackingInfo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RewardedVideoRulesTest {
    static class Heard implements RewardedVideoListener {
        final List<String> events = new ArrayList<>();
        AdError error;
        AdInfo info;

        public void onRewardedVideoAdLoaded() { events.add("loaded"); }
        public void onRewardedVideoAdFailed(AdError e) { events.add("failed"); error = e; }
        public void onRewardedVideoAdPlayFailed(AdError e, AdInfo ad) { events.add("playFailed"); error = e; info = ad; }
        public void onRewardedVideoAdPlayStart(AdInfo ad) { events.add("start"); info = ad; }
        public void onRewardedVideoAdPlayEnd(AdInfo ad) { events.add("end"); }
        public void onRewardedVideoAdClosed(AdInfo ad) { events.add("closed"); }
        public void onRewardedVideoAdPlayClicked(AdInfo ad) { events.add("clicked"); }
        public void onReward(AdInfo ad) { events.add("reward"); }
    }

    static class Played extends CustomRewardedVideoAdapter {
        int destroyed;

        Played() { setTrackingInfo(new TrackingInfo("r", "u", "1", null, null, false)); }
        public int getNetworkFirmId() { return 2; }
        public String getNetworkPlacementId() { return "u"; }
        public boolean isAdReady() { return true; }
        public void loadNetworkAd(android.content.Context c, String id, LoadListener l) { }
        public void show(Activity a) { }
        public void destory() { destroyed++; }
    }

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void showTakesEachReadyCacheOnceAndFailsWith4001WithoutOne() throws Exception {
        RewardedVideoAdManager ad = RewardedVideoAdManager.getInstance(activity, "rv-show");
        Heard first = new Heard();
        ad.showAd(activity, "rv-show", first);
        // Nothing loaded yet: the show is expected to fail at once with 4001 and ad info for
        // network 0.
        assertEquals(Arrays.asList("playFailed"), first.events);
        assertEquals("4001", first.error.getCode());
        assertEquals(0, first.info.getNetworkFirmId());

        // Loads with first as listener; after idle one cache is ready.
        ad.loadAd(activity, false, first);
        shadowOf(Looper.getMainLooper()).idle();
        Heard second = new Heard();
        // Two shows back to back: first takes the only ready cache, so second is expected to get
        // playFailed at once.
        ad.showAd(activity, "rv-show", first);
        ad.showAd(activity, "rv-show", second);
        assertEquals(Arrays.asList("playFailed"), second.events);
        // Waits up to about 2 s (200 × 10 ms) for the dialog of first's show.
        for (int i = 0; i < 200 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // first keeps its earlier failure, then its load, then the start of this play. The info
        // names "rv-show", the placement given to showAd.
        assertEquals(Arrays.asList("playFailed", "loaded", "start"), first.events);
        assertEquals("rv-show", first.info.getNetworkPlacementId());
    }

    @Test
    public void loaderReportsOnce() {
        Heard once = new Heard();
        RewardedVideoCacheAd loader = new RewardedVideoCacheAd(activity);
        loader.listener = once;
        // onAdFailed after onAdLoaded is expected to be dropped, so a loader hands its listener a
        // single result.
        loader.onAdLoaded();
        loader.onAdFailed(new AdError("1", "", ""));
        assertEquals(Arrays.asList("loaded"), once.events);
    }

    @Test
    public void closeReleasesTheAdapterAtOnceOnlyAfterAReward() {
        Heard heard = new Heard();
        Played rewarded = new Played();
        AdInteractionListener show = new AdInteractionListener(rewarded, heard);
        // A reward before close means the adapter is destroyed at once, during
        // onRewardedVideoAdClosed.
        show.onRewardedVideoAdPlayStart();
        show.onReward();
        show.onRewardedVideoAdClosed();
        assertEquals(1, rewarded.destroyed);
        assertEquals(Arrays.asList("start", "reward", "closed"), heard.events);

        Played skipped = new Played();
        show = new AdInteractionListener(skipped, heard);
        show.onRewardedVideoAdPlayStart();
        show.onRewardedVideoAdClosed();
        // Without a reward the destroy is delayed by 5000 ms: none at 4999 ms, one after 1 more
        // ms.
        ShadowLooper.idleMainLooper(4999, TimeUnit.MILLISECONDS);
        assertEquals(0, skipped.destroyed);
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(1, skipped.destroyed);

        // With a null adapter, close adds no event. The count stays 5: 3 from the rewarded play
        // and 2 from the skipped one.
        new AdInteractionListener(null, heard).onRewardedVideoAdClosed();
        assertEquals(5, heard.events.size());
    }

    @Test
    public void playFailureReports4006WithTheNetworkCodeAndTearsDown() {
        Heard heard = new Heard();
        Played failed = new Played();
        // Network code "17" is expected in the error's stack text under code 4006, and the info
        // takes the adapter's placement "u". The destroy happens only after idle, so it is posted.
        new AdInteractionListener(failed, heard).onRewardedVideoAdPlayFailed("17", "broken");
        assertEquals("4006", heard.error.getCode());
        assertTrue(heard.error.printStackTrace().contains("17"));
        assertEquals("u", heard.info.getNetworkPlacementId());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, failed.destroyed);
    }
}
