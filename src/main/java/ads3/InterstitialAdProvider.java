/*
 * Drives a Google Mobile Ads InterstitialAd through the base interstitial provider's lifecycle.
 * loadAd creates the SDK object once and replaces its listener on every call. It requests an ad
 * only when none is loading or loaded. The listener turns SDK events into the base callbacks and
 * starts a new request as soon as an ad is closed. show displays a loaded ad, or otherwise
 * triggers a load and returns false.
 */
package ads3;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.ads.ConfigMaps;

import interstitial.BaseInterstitialProvider;

import logging.DebugLog;

import codec.StringDecoder;

import java.util.Map;

public class InterstitialAdProvider
    extends BaseInterstitialProvider {

  private static String TAG = StringDecoder.decode(new byte[]{}, "");
  private InterstitialAd interstitialAd = null;

  public InterstitialAdProvider(Context context, String placement) {
    super(context, placement);
    DebugLog.v(TAG,
        StringDecoder.decode(new byte[]{}, "")
            + adUnitId);
  }

  @Override
  public String getName() {
    return StringDecoder.decode(new byte[]{}, "");
  }

  @Override
  public void recycle() {
    super.recycle();
  }

  @Override
  protected boolean show() {
    // Returns true only when a loaded ad was actually displayed.
    if (interstitialAd != null && interstitialAd.isLoaded()) {
      interstitialAd.show();
      return true;
    } else {
      // Not ready: start a request unless one is already running, and report false so the caller
      // knows nothing appeared.
      if (interstitialAd != null && !interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
        AdRequest.Builder builder = new AdRequest.Builder();
        interstitialAd.loadAd(builder.build());
        notifyLoading();
      }
    }
    return false;
  }

  @Override
  protected Map<String, String> getSettings() {
    return ConfigMaps.nativeSettings.params;
  }

  @Override
  protected boolean isAdReady() {
    // In preloaded mode readiness is read live from the SDK; otherwise the base class's adLoaded
    // flag decides.
    if (this.isPreloaded()) {
      return interstitialAd != null && interstitialAd.isLoaded();
    } else {
      return adLoaded;
    }
  }

  @Override
  protected void clearData() {
  }

  @Override
  public void loadAd() {
    // A disabled provider never issues requests.
    if (disabled) {
      return;
    }

    // An ad that is already ready is reported right away, with no new request.
    if (isAdReady()) {
      onAdReady();
      return;
    }

    super.loadAd();

    // Without a unit id, loading stops after the base class's loadAd.
    if (TextUtils.isEmpty(adUnitId)) {
      return;
    }

    // The SDK object is created once and reused, so the unit id is fixed at its first successful
    // loadAd.
    if (interstitialAd == null) {
      interstitialAd = new InterstitialAd(mContext);
      interstitialAd.setAdUnitId(adUnitId);
    }

    // A new listener replaces the previous one on each loadAd call, so only the latest receives
    // events.
    interstitialAd.setAdListener(new AdListener() {
      @Override
      public void onAdLoaded() {
        DebugLog.v(TAG,
            StringDecoder.decode(new byte[]{}, ""));
        super.onAdLoaded();
        onAdReady();
      }

      @Override
      public void onAdFailedToLoad(int errorCode) {
        DebugLog.v(TAG,
            StringDecoder.decode(new byte[]{}, ""));
        super.onAdFailedToLoad(errorCode);
        onAdFailed();
      }

      @Override
      public void onAdOpened() {
        DebugLog.v(TAG,
            StringDecoder.decode(new byte[]{}, ""));
        super.onAdOpened();
        onAdOpen();
      }

      @Override
      public void onAdLeftApplication() {
        super.onAdLeftApplication();
        DebugLog.v(TAG,
            StringDecoder.decode(new byte[]{}, ""));
        // Leaving the application is reported as a click.
        super.onAdClicked();
        onAdClick();
      }

      @Override
      public void onAdClosed() {
        DebugLog.v(TAG,
            StringDecoder.decode(new byte[]{}, ""));
        onAdClose();
        // Preload the next interstitial right after this one is dismissed.
        AdRequest.Builder builder = new AdRequest.Builder();
        interstitialAd.loadAd(builder.build());
        notifyLoading();
      }

      @Override
      public void onAdClicked() {
      }
    });

    // Guards against a duplicate request while one is in flight or an ad is already held.
    if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
      AdRequest.Builder builder = new AdRequest.Builder();
      interstitialAd.loadAd(builder.build());
      notifyLoading();
    }
  }
}
