/*
 * Adapts the Google Mobile Ads rewarded-video singleton to the AdsEvent base class. The
 * constructor builds one listener that maps SDK callbacks to notifyLoaded, notifyShown,
 * notifyClosed, notifyRewarded, onAdLeave and notifyError. loadAd fetches the SDK instance lazily,
 * attaches that listener and requests an ad for unitId. isReadyToShow gates showAd, and loadAd
 * uses it to skip a request. It asks the SDK directly only on the main thread.
 */
package ads3;

import android.app.Activity;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import app.ads.ConfigMaps;

import logging.DebugLog;

import rewarded.AdsEvent;

import codec.StringDecoder;

public class RewardedVideoAdProvider
    extends AdsEvent {

  private String TAG = StringDecoder.decode(new byte[]{}, "");
  private RewardedVideoAd rewardedVideoAd;
  private RewardedVideoAdListener rewardedVideoAdListener;

  public RewardedVideoAdProvider(Activity activity, String placement) {
    super(activity, placement);
    setNetworkName(StringDecoder.decode(new byte[]{}, ""));
    // The listener exists before the SDK instance and is attached to it when loadAd first obtains
    // it.
    rewardedVideoAdListener = new RewardedVideoAdListener() {
      @Override
      public void onRewardedVideoAdLoaded() {
        DebugLog.e(TAG,
            StringDecoder.decode(new byte[]{}, ""));
        RewardedVideoAdProvider.this.notifyLoaded();
      }

      @Override
      public void onRewardedVideoAdOpened() {
        DebugLog.e(TAG,
            StringDecoder.decode(new byte[]{}, ""));
        // Opening the video counts as shown; onRewardedVideoStarted below only logs.
        RewardedVideoAdProvider.this.notifyShown();
      }

      @Override
      public void onRewardedVideoStarted() {
        DebugLog.e(TAG,
            StringDecoder.decode(new byte[]{}, ""));
      }

      @Override
      public void onRewardedVideoAdClosed() {
        DebugLog.e(TAG,
            StringDecoder.decode(new byte[]{}, ""));
        RewardedVideoAdProvider.this.notifyClosed();
      }

      @Override
      public void onRewarded(RewardItem rewardItem) {
        DebugLog.e(TAG,
            StringDecoder.decode(new byte[]{}, ""));
        RewardedVideoAdProvider.this.notifyRewarded();
      }

      @Override
      public void onRewardedVideoAdLeftApplication() {
        DebugLog.e(TAG,
            StringDecoder.decode(new byte[]{}, ""));
        RewardedVideoAdProvider.this.onAdLeave();
      }

      @Override
      public void onRewardedVideoAdFailedToLoad(int errorCode) {
        DebugLog.e(TAG,
            StringDecoder.decode(new byte[]{}, ""));
        // Failures pass the SDK error code with an empty message.
        RewardedVideoAdProvider.this.notifyError(errorCode, "");
      }

      @Override
      public void onRewardedVideoCompleted() {
        DebugLog.e(TAG,
            StringDecoder.decode(new byte[]{}, ""));
      }
    };
  }

  @Override
  public String getUnitId() {
    // The unit id is looked up by this provider's adKey in the rewarded settings map.
    return ConfigMaps.rewardSettings.params.get(adKey);
  }

  @Override
  public String getName() {
    return StringDecoder.decode(new byte[]{}, "");
  }

  @Override
  public void showAd() {
    // With nothing ready, showAd only logs and does not start a load.
    if (isReadyToShow()) {
      this.rewardedVideoAd.show();
    } else {
      DebugLog.v(TAG,
          StringDecoder.decode(new byte[]{}, ""));
    }
  }

  @Override
  public boolean isReadyToShow() {
    // isLoaded is queried only on the main thread; on other threads the base class's ready flag is
    // used instead.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      return rewardedVideoAd != null && rewardedVideoAd.isLoaded();
    } else {
      // Off the main thread, fall back to the cached load state.
      return rewardedVideoAd != null && ready;
    }
  }

  @Override
  public void loadAd() {
    // Loading needs an attached activity and is skipped while an ad is showing.
    if (!hasActivity() || showing) {
      return;
    }

    // A ready ad is reported as loaded again instead of being requested anew.
    if (isReadyToShow()) {
      DebugLog.v(getName(),
          getName() + StringDecoder.decode(new byte[]{}, ""));
      notifyLoaded();
      return;
    }

    super.loadAd();
    if (rewardedVideoAd == null) {
      // The SDK instance is obtained once from MobileAds for the activity and reused afterwards.
      rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
      rewardedVideoAd.setRewardedVideoAdListener(rewardedVideoAdListener);
    }
    // Every call that gets this far issues a fresh request for unitId and reports loading.
    rewardedVideoAd.loadAd(unitId, new AdRequest.Builder().build());
    notifyLoading();
  }
}
