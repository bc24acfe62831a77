package rewarded;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.calrevex.merge.master.jelly.App;
import com.calrevex.merge.master.jelly.ConfigConstants;
import com.calrevex.merge.master.jelly.R;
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
        ConfigConstants.keyCodeA = new int[]{0xD3};
        AdsInitializer.sdkKeysB.put("", "");
        ConfigMaps.rewardSettings.extras.clear();
        UnityPlayer.messages.clear();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private UnityPlayerActivity start(int network) {
        ConfigConstants.keyCodeA = new int[]{network};
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        UnityPlayer.messages.clear();
        return activity;
    }

    @Test
    public void preLoadVideoAdLoadsTheConfiguredUnit() {
        UnityPlayerActivity activity = start(2);
        assertFalse(activity.jelly_isPreLoadVideoAdSuccess(""));
        ConfigMaps.rewardSettings.extras.put("", "unit-preload");
        activity.jelly_preLoadVideoAd("");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.jelly_isPreLoadVideoAdSuccess(""));
    }

    @Test
    public void isPreLoadVideoAdSuccessFollowsTheLoadedAdUntilItIsShown() throws Exception {
        ConfigMaps.rewardSettings.extras.put("", "unit-ready");
        UnityPlayerActivity activity = start(2);
        assertTrue(activity.jelly_isPreLoadVideoAdSuccess(""));
        activity.jelly_showVideoAd("");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.jelly_isPreLoadVideoAdSuccess(""));
    }

    @Test
    public void showVideoAdWhenReadyPlaysItAndTellsUnityEachStep() throws Exception {
        ConfigMaps.rewardSettings.extras.put("", "unit-show");
        UnityPlayerActivity activity = start(2);
        activity.jelly_showVideoAd("no ad");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertEquals(1, UnityPlayer.messages.size());
        ShadowLooper.idleMainLooper(RewardedVideoAd.VIDEO_MILLIS, TimeUnit.MILLISECONDS);
        assertEquals(2, UnityPlayer.messages.size());
        ad.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, UnityPlayer.messages.size());
        activity.jelly_preLoadVideoAd("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(".()", ".()", ".()", ".()"), UnityPlayer.messages);
    }

    @Test
    public void showVideoAdWhenNotReadyTellsUnityTheGivenError() {
        UnityPlayerActivity activity = start(2);
        activity.jelly_showVideoAd("no ad");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(".(no ad)"), UnityPlayer.messages);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void resetAdConfigLoadsAgainAndShowsTheBannerAgain() throws Exception {
        ConfigMaps.rewardSettings.extras.put("", "unit-reset");
        UnityPlayerActivity activity = start(2);
        activity.jelly_showVideoAd("");
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().dismiss();
        activity.jelly_showBannerAdView();
        shadowOf(Looper.getMainLooper()).idle();
        View banner = activity.findViewById(R.id.ad_view);
        assertFalse(activity.jelly_isPreLoadVideoAdSuccess(""));
        activity.resetAdConfig();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.jelly_isPreLoadVideoAdSuccess(""));
        assertNull(banner.getParent().getParent());
        assertNotSame(banner, activity.findViewById(R.id.ad_view));
        assertNotNull(activity.findViewById(R.id.ad_view));
    }

    @Test
    public void initializerListenerLogsTheShownAdToEventLogger() throws Exception {
        AdsInitializer.sdkKeysB.put("", "rv-logged");
        UnityPlayerActivity activity = start(211);
        waitFor(() -> activity.jelly_isPreLoadVideoAdSuccess(""));
        App.getGson().saved.clear();
        activity.jelly_showVideoAd("");
        waitFor(() -> !App.getGson().saved.isEmpty());
        assertTrue(App.getGson().saved.get(0), App.getGson().saved.get(0).matches(".*\"id\":\"rv-logged\".*\"subtitle\":\"2\".*"));
    }
}
