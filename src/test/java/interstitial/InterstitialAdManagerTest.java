/*
 * Runs the interstitial flow of UnityPlayerActivity on Robolectric's paused main looper: preload,
 * readiness, show, and the rules that hold shows back (a set interval, a limit config, count and
 * time limits). It also covers the factory that serves networks 2 and 217 from their own config
 * maps. UnityPlayer.messages and MobclickAgent.events collect what the game and analytics are
 * sent, and rewards counts the ".(value)" messages for one unit. These records, ConfigCache, the
 * unit id and the network list are all static and outlive a test, so setUp and tearDown put them
 * back.
 */
package interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calrevex.merge.master.jelly.App;
import com.calrevex.merge.master.jelly.ConfigConstants;
import com.calrevex.merge.master.jelly.UnityPlayerActivity;
import com.umeng.analytics.MobclickAgent;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.ads.ConfigLoader;
import app.ads.ConfigMaps;
import app.ads.UnityBridge;
import common.ConfigCache;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdManagerTest {
    /**
     * Captured per instance so tearDown can restore the list after
     * factoryServesNetworks2And217FromTheirOwnMaps replaces it.
     */
    private final int[] networks = ConfigConstants.interstitialNetworkIds;

    @Before
    public void setUp() {
        UnityPlayer.messages.clear();
        MobclickAgent.events.clear();
        ConfigCache.recycle();
    }

    @After
    public void tearDown() {
        // Puts the empty unit id back under the hidden placement, so a "unit-a" left by one test
        // cannot make the next test's activity preload.
        UnityBridge.extraIds.put("", "");
        ConfigConstants.interstitialNetworkIds = networks;
        ConfigCache.recycle();
    }

    private static void idle() {
        // Runs every task already due on the main looper without moving the clock, so posted loads
        // and shows finish but anything delayed stays queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The game's placement is hidden (""); the unit id is put in for it before the activity preloads.
    private static UnityPlayerActivity startWithUnit() {
        UnityBridge.extraIds.put("", "unit-a");
        // setup() takes the activity through create, start and resume, and the idle after it lets
        // the preload posted during that startup complete.
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        idle();
        return activity;
    }

    // Other parts of the app talk to the game too: count only this unit's rewards.
    private static long rewards(String value) {
        return UnityPlayer.messages.stream().filter(m -> m.equals(".(" + value + ")")).count();
    }

    private static void show(UnityPlayerActivity activity, int times) {
        for (int i = 0; i < times; i++) {
            // Each show uses the hidden placement, and the idle after each one lets it finish
            // before the next is tried, all at the same clock time.
            activity.jelly_showInterstitialAd("");
            idle();
        }
    }

    @Test
    public void preloadLoadsOnlyAPlacementWithAUnitId() {
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        activity.jelly_preLoadInterstitialAd("");
        idle();
        // tearDown left an empty unit id, so this preload is expected to load nothing.
        assertFalse(activity.jelly_isPreLoadIntersititialAd(""));

        UnityBridge.extraIds.put("", "unit-a");
        // The bridge is initialised again after the unit id is put in, before the second preload.
        UnityBridge.init(activity.getApplication());
        activity.jelly_preLoadInterstitialAd("");
        // Still false before idle: the load runs as a main-looper task, not inside the preload
        // call.
        assertFalse(activity.jelly_isPreLoadIntersititialAd(""));
        idle();
        assertTrue(activity.jelly_isPreLoadIntersititialAd(""));
    }

    @Test
    public void readyAnswersFromTheGameThreadToo() throws Exception {
        final UnityPlayerActivity activity = startWithUnit();
        final boolean[] ready = new boolean[1];
        // The test thread blocks in join without idling the main looper, so the answer must not
        // wait on a main-looper task; join also makes ready[0] visible to the assert.
        Thread game = new Thread(() -> ready[0] = activity.jelly_isPreLoadIntersititialAd(""));
        game.start();
        game.join();
        assertTrue(ready[0]);
    }

    @Test
    public void showPlaysTheAdLogsItAndRewardsTheGame() {
        UnityPlayerActivity activity = startWithUnit();
        // One show is expected to leave one ".(unit-a)" message, an analytics event " unit-a", a
        // last saved record naming unit-a, and a freshly loaded ad, so readiness is true again.
        show(activity, 1);
        assertEquals(1, rewards("unit-a"));
        assertTrue(MobclickAgent.events.contains(" unit-a"));
        List<String> saved = App.getEventRecorder().saved;
        assertTrue(saved.get(saved.size() - 1).contains("unit-a"));
        assertTrue(activity.jelly_isPreLoadIntersititialAd(""));
    }

    @Test
    public void intervalKeepsTwoShowsApart() {
        UnityPlayerActivity activity = startWithUnit();
        activity.jelly_setIntstitlAdInterval(30);
        // Both shows run at the same clock time, so the second falls inside the 30 s interval and
        // only one is rewarded. After the clock moves 30 s, the next show passes, making 2.
        show(activity, 2);
        assertEquals(1, rewards("unit-a"));
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        show(activity, 1);
        assertEquals(2, rewards("unit-a"));
    }

    @Test
    public void limitConfigHoldsShowsBackUntilABadOneClearsIt() {
        UnityPlayerActivity activity = startWithUnit();
        // Its keys are hidden too, so all three limits read 2: two shows in 2 s, 2 s apart.
        activity.jelly_setAdLimitConfig("{\"\":{\"\":2}}");
        // Both shows run at t=0, so the second is 0 s after the first, under the 2 s gap, and only
        // one is rewarded. At t=2 s the gap is met and the count is still under 2, so the third
        // show passes.
        show(activity, 2);
        assertEquals(1, rewards("unit-a"));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        show(activity, 1);
        assertEquals(2, rewards("unit-a"));
        // A truncated config that cannot be parsed is expected to empty ConfigCache, so the
        // following show runs with no limit and makes 3.
        activity.jelly_setAdLimitConfig("{\"\":");
        assertTrue(ConfigCache.entries.isEmpty());
        show(activity, 1);
        assertEquals(3, rewards("unit-a"));
    }

    @Test
    public void configLoaderReadsTheDelayInSeconds() {
        // The hidden key gives 3 to all three limits of "p". The delay is read in seconds, so 3
        // becomes 3×1000=3000 ms. "q" has no keys and ends up with countLimit 0.
        ConfigLoader.init("{\"p\":{\"\":3},\"q\":{}}");
        ConfigCache.Entry p = ConfigCache.entries.get("p");
        assertEquals(3, p.countLimit);
        assertEquals(3, p.timeLimit);
        assertEquals(3000, p.delayMillis);
        assertEquals(0, ConfigCache.entries.get("q").countLimit);
    }

    @Test
    public void countLimitCountsWithinItsWindowOrTheWholeRun() {
        UnityPlayerActivity activity = startWithUnit();
        ConfigCache.Entry limit = new ConfigCache.Entry();
        limit.countLimit = 2;
        limit.timeLimit = 60;
        // The entry is put straight into ConfigCache under the hidden placement, without going
        // through ConfigLoader.
        ConfigCache.entries.put("", limit);
        // Three shows at t=0 against 2 per 60 s: two are rewarded. After the clock moves 60 s, the
        // window has passed and a fourth show makes 3.
        show(activity, 3);
        assertEquals(2, rewards("unit-a"));
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        show(activity, 1);
        assertEquals(3, rewards("unit-a"));
        // With timeLimit 0 the count covers the whole run. Three shows are already counted against
        // a limit of 2, so even 60 s later this show is held back and rewards stay at 3.
        limit.timeLimit = 0;
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        show(activity, 1);
        assertEquals(3, rewards("unit-a"));
    }

    @Test
    public void factoryServesNetworks2And217FromTheirOwnMaps() {
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        // Network 2 takes its unit from nativeSettings.params and network 217 from
        // nativeSettings.unitIds, each keyed by placement name. These maps are static, so the
        // entries are removed at the end.
        ConfigMaps.nativeSettings.params.put("p2", "unit-2");
        ConfigMaps.nativeSettings.unitIds.put("p217", "unit-217");
        // Set after the activity has been built, so it only affects the UnityBridge.init call made
        // just below.
        ConfigConstants.interstitialNetworkIds = new int[]{5, 2, 217};
        UnityBridge.init(App.instance);
        InterstitialAdManager.preload("p2");
        InterstitialAdManager.preload("p217");
        idle();
        InterstitialAdManager.show("p2");
        InterstitialAdManager.show("p217");
        idle();
        assertEquals(1, rewards("p2"));
        assertEquals(1, rewards("p217"));
        ConfigMaps.nativeSettings.params.remove("p2");
        ConfigMaps.nativeSettings.unitIds.remove("p217");
    }
}
