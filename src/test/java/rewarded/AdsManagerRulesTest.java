/*
 * Checks two rules of AdsManager. A manager created for a placement after the static loadAd has
 * loaded it takes over that ad and shows the first ready network. recycle stops a pending load
 * from reporting to the listener, while a later load reports again. Heard records only load
 * failures and shows, each show with its event's class name. reset restores the static maps the
 * tests change: the empty reward unit id and the extra id for "p".
 */
package rewarded;

import android.app.Activity;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import ads.AdActivityLoaderFactory;
import app.ads.AdsInitializer;
import app.ads.ConfigMaps;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsManagerRulesTest {
    static class Heard extends AdsListener {
        final List<String> events = new ArrayList<>();

        public void onAdLoadFailed(AdsEvent event, int error, String message) { events.add("failed"); }
        public void onAdShown(AdsEvent event) { events.add("shown " + event.getClass().getSimpleName()); }
    }

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void reset() {
        ConfigMaps.rewardSettings.unitIds.put("", "");
        AdsInitializer.extraIds.remove("p");
    }

    @Test
    public void aManagerTakesOverThePreloadedAdsAndShowsTheFirstReadyNetwork() {
        // Networks 2 and 217 are listed in that order. Only a reward unit id for 217 is put in,
        // under the hidden key, and the show is expected to come through an ActivityAdapter.
        AdsManager.initialize(activity, new int[]{2, 217});
        AdsManager.setLoaderFactory(new AdActivityLoaderFactory());
        ConfigMaps.rewardSettings.unitIds.put("", "unit-217");
        AdsManager.loadAd("p");
        shadowOf(Looper.getMainLooper()).idle();
        // Made only after the static load has finished, yet isReady is expected true at once, with
        // no load of its own: the new manager picks up the preloaded ad.
        AdsManager manager = new AdsManager("p");
        assertTrue(manager.isReady());
        Heard heard = new Heard();
        manager.setListener(heard);
        manager.show();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("[shown ActivityAdapter]", heard.events.toString());
    }

    @Test
    public void aRecycledAnythinkAdNoLongerReportsItsLoadError() {
        AdsManager.initialize(activity, new int[]{211});
        AdsManager.setLoaderFactory(new AdActivityLoaderFactory());
        // Network 211 with an empty extra id for "p", so this load is expected to fail.
        AdsInitializer.extraIds.put("p", "");
        Heard heard = new Heard();
        AdsManager manager = new AdsManager("p");
        manager.setListener(heard);
        manager.load();
        // recycle comes before idle, so the failure is still queued, and after recycle it must not
        // reach heard.
        manager.recycle();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(heard.events.isEmpty());
        // A load after recycle reports its failure again, so recycle does not end the manager for
        // good.
        manager.load();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[failed]", heard.events.toString());
    }
}
