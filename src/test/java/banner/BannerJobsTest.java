/*
 * Drives banner ads through a Robolectric UnityPlayerActivity, both via its jelly_ show, hide and
 * reset calls and via AdManager directly with a recording AdListener. setUp empties
 * BannerRegistry, the ConfigMaps banner params and the App event recorder, and sets the native
 * unit name before building the activity, so each test starts with no banners and a known unit id.
 * Loads and view changes are posted to the main looper, so idle() must follow each ad call before
 * anything is checked. Banners are found in the ad_banner_view container of the bottom layout,
 * which is the last child of the Unity view.
 */
package banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calrevex.merge.master.jelly.App;
import com.calrevex.merge.master.jelly.R;
import com.calrevex.merge.master.jelly.UnityPlayerActivity;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import app.ads.AdInitializer;
import app.ads.ConfigMaps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerJobsTest {
    private UnityPlayerActivity activity;
    private final List<String> events = new ArrayList<>();
    private final List<AdDetails> details = new ArrayList<>();

    @Before
    public void setUp() {
        BannerRegistry.getInstance().removeAll();
        // Maps the hidden key to "unit-211", the unit id that listenerLogsLoadAndImpression
        // expects to find in a logged event.
        AdInitializer.nativeNames.put("", "unit-211");
        ConfigMaps.bannerSettings.params.clear();
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        App.getEventRecorder().saved.clear();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The first child of the content view is the view that bottom layouts are added to; tests read
     * its last child as the newest one.
     */
    private ViewGroup unityView() {
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private ViewGroup bannerIn(View bottom) {
        return bottom.findViewById(R.id.ad_banner_view);
    }

    /**
     * Sets a global listener that appends each callback name to events and its AdDetails to
     * details at the same index, so the two lists can be compared by position. Failures also carry
     * their error object in the name, for example "failed 1".
     */
    private void record() {
        AdManager.setListener(new AdListener() {
            public void onAdLoaded(View v, AdDetails d) { add("loaded", d); }
            public void onAdClosed(View v, AdDetails d) { add("closed", d); }
            public void onAdFailed(View v, AdDetails d, Object error, String msg) { add("failed " + error, d); }
            public void onAdShown(View v, AdDetails d) { add("shown", d); }
            public void onAdRewarded(View v, AdDetails d) { add("rewarded", d); }
            public void onAdClicked(View v, AdDetails d) { add("clicked", d); }
        });
    }

    private void add(String event, AdDetails d) {
        events.add(event);
        details.add(d);
    }

    @Test
    public void showPutsTheLoadedBannerAtTheBottom() {
        activity.jelly_showBannerAdView();
        idle();
        // The newest bottom layout must be anchored with Gravity.BOTTOM and hold exactly one ad,
        // with the loading view gone and the ad view visible.
        View bottom = unityView().getChildAt(unityView().getChildCount() - 1);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) bottom.getLayoutParams()).gravity);
        assertEquals(1, bannerIn(bottom).getChildCount());
        assertEquals(View.GONE, bottom.findViewById(R.id.ad_loading_view).getVisibility());
        assertEquals(View.VISIBLE, bottom.findViewById(R.id.ad_view).getVisibility());
    }

    @Test
    public void hideRecyclesTheBannerAndTakesItOff() {
        activity.jelly_showBannerAdView();
        idle();
        // The container is kept before hiding so its children can still be checked after it is
        // detached.
        ViewGroup banner = activity.findViewById(R.id.ad_banner_view);
        activity.jelly_hideBannerAdView();
        idle();
        // After hiding, the container is gone from the activity and emptied, so the ad was removed
        // from it rather than left inside a detached view.
        assertNull(activity.findViewById(R.id.ad_banner_view));
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void resetDropsEveryBannerAndShowsAgain() {
        activity.jelly_showBannerAdView();
        idle();
        // lost is the container from the first show; the second show happens while that banner is
        // still up.
        ViewGroup lost = activity.findViewById(R.id.ad_banner_view);
        activity.jelly_showBannerAdView();
        idle();
        // Reset must empty the old container and show a new bottom layout, the one two parents
        // above lost being a different view, holding one fresh ad.
        activity.resetAdConfig();
        idle();
        assertEquals(0, lost.getChildCount());
        View shown = unityView().getChildAt(unityView().getChildCount() - 1);
        assertNotSame(lost.getParent().getParent(), shown);
        assertEquals(1, bannerIn(shown).getChildCount());
    }

    @Test
    public void listenerLogsLoadAndImpression() {
        activity.jelly_showBannerAdView();
        idle();
        List<String> saved = new ArrayList<>();
        // Keeps only recorder entries that mention the banner placement: one show must produce
        // exactly two, and the second must carry the unit id set in setUp.
        for (String json : App.getEventRecorder().saved) {
            if (json.contains("\"banner\"")) {
                saved.add(json);
            }
        }
        assertEquals(2, saved.size());
        assertTrue(saved.get(1), saved.get(1).contains("unit-211"));
    }

    @Test
    public void failedNetworkFallsToTheNextAndLastFailureIsReported() {
        record();
        // The hidden native name is emptied and a banner unit is set in ConfigMaps, so the load is
        // expected to end on a view that is an AdView. The click must then reach the same
        // AdDetails object the load reported, and that object reports isNative.
        AdInitializer.nativeNames.put("", "");
        ConfigMaps.bannerSettings.params.put("", "unit-2");
        AdManager.init(activity, new int[]{211, 5, 2}, new int[]{2});
        View bottom = LayoutInflater.from(activity).inflate(R.layout.jelly_ad_bottom_layout, unityView(), false);
        unityView().addView(bottom);
        // setContainer on the returned manager puts the loaded ad into the bottom layout's banner
        // container.
        new AdManager().loadBanner("", false).setContainer(bottom);
        idle();
        View adView = bannerIn(bottom).getChildAt(0);
        assertTrue(adView instanceof AdView);
        adView.performClick();
        assertEquals(List.of("loaded", "clicked"), events);
        assertSame(details.get(0), details.get(1));
        assertTrue(details.get(0).isNative());

        events.clear();
        ConfigMaps.bannerSettings.params.clear();
        // The second init passes an empty second array and the banner params are cleared, so every
        // attempt fails. Only the last failure reaches the listener, as one "failed 1" event
        // rather than one event per fallback.
        AdManager.init(activity, new int[]{211, 5, 2}, new int[0]);
        new AdManager().loadBanner("", false);
        idle();
        assertEquals(List.of("failed 1"), events);
        assertFalse(details.get(2).isNative());
    }

    @Test
    public void containerSetAfterTheLoadIsFilled() {
        record();
        AdManager manager = new AdManager().loadBanner("", false);
        idle();
        // A load with no container reports nothing yet.
        assertTrue(events.isEmpty());
        View bottom = LayoutInflater.from(activity).inflate(R.layout.jelly_ad_bottom_layout, null);
        // setContainer fills the container and fires "loaded" at once, with no looper idle in
        // between.
        manager.setContainer(bottom);
        assertEquals(1, bannerIn(bottom).getChildCount());
        assertEquals(List.of("loaded"), events);
    }
}
