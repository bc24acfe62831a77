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
    setName(StringDecoder.decode(new byte[]{}, ""));
    rewardedVideoAdListener = new RewardedVideoAdListener() {
      @Override
      public void onRewardedVideoAdLoaded() {
        DebugLog.e(TAG,
            StringDecoder.decode(new byte[]{}, ""));
        RewardedVideoAdProvider.this.onAdReady();
      }

      @Override
      public void onRewardedVideoAdOpened() {
        DebugLog.e(TAG,
            StringDecoder.decode(new byte[]{}, ""));
        RewardedVideoAdProvider.this.onAdOpen();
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
        RewardedVideoAdProvider.this.onAdClose();
      }

      @Override
      public void onRewarded(RewardItem rewardItem) {
        DebugLog.e(TAG,
            StringDecoder.decode(new byte[]{}, ""));
        RewardedVideoAdProvider.this.onRewarded();
      }

      @Override
      public void onRewardedVideoAdLeftApplication() {
        DebugLog.e(TAG,
            StringDecoder.decode(new byte[]{}, ""));
        RewardedVideoAdProvider.this.onAdLeave();
      }

      @Override
      public void onRewardedVideoAdFailedToLoad(int i) {
        DebugLog.e(TAG,
            StringDecoder.decode(new byte[]{}, ""));
        RewardedVideoAdProvider.this.reportError(i, "");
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
    return ConfigMaps.rewardSettings.extras.get(placement);
  }

  @Override
  public String getName() {
    return StringDecoder.decode(new byte[]{}, "");
  }

  @Override
  public void show() {
    if (isAdLoaded()) {
      this.rewardedVideoAd.show();
    } else {
      DebugLog.v(TAG,
          StringDecoder.decode(new byte[]{}, ""));
    }
  }

  @Override
  public boolean isAdLoaded() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      return rewardedVideoAd != null && rewardedVideoAd.isLoaded();
    } else {
      // Off the main thread, fall back to the cached load state.
      return rewardedVideoAd != null && adLoaded;
    }
  }

  @Override
  public void loadAd() {
    if (!isConfigured() || requesting) {
      return;
    }

    if (isAdLoaded()) {
      DebugLog.v(getName(),
          new StringBuilder().append(getName()).append(StringDecoder.decode(
              new byte[]{},
              "")).toString());
      onAdReady();
      return;
    }

    super.loadAd();
    if (rewardedVideoAd == null) {
      rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
      rewardedVideoAd.setRewardedVideoAdListener(rewardedVideoAdListener);
    }
    rewardedVideoAd.loadAd(adUnitId, new AdRequest.Builder().build());
    onRequested();
  }
}
