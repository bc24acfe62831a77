/*
 * Wraps a Google Mobile Ads AdView as a banner provider. load builds a fresh 320x50 view for
 * adUnitId and forwards the SDK's loaded, failed and opened callbacks to the base class's notify
 * methods. bind (via attach) moves that view into a holder's banner container, hides the holder's
 * loading view and refreshes the holder. The adView field is shared by load, attach and recycle,
 * so binding does nothing until load has run.
 */
package ads3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import ads.AdViewHolder;

import app.ads.ConfigMaps;

import banner.AdConfig;
import banner.BaseViewHolder;
import banner.BaseAdProvider;

import codec.StringDecoder;

import java.util.Map;

public class BannerAd
        extends BaseAdProvider {
  private AdView adView;
  /**
   * Messages for SDK load-failure codes, indexed by the code itself; getErrorMessage reads from
   * this table.
   */
  static final String[] errorMessages = {
      StringDecoder.decode(new byte[]{}, ""),
      StringDecoder.decode(new byte[]{}, ""),
      StringDecoder.decode(new byte[]{}, ""),
      StringDecoder.decode(new byte[]{}, ""),
  };

  /**
   * Codes outside 0 to length-1 get the separate fallback message rather than an out-of-bounds
   * read: with four entries, codes 0 to 3 index the table and -1 or 4 fall through.
   */
  static String getErrorMessage(int error) {
    return (error >= 0 && error < errorMessages.length) ? errorMessages[error]
        : StringDecoder.decode(new byte[]{}, "");
  }

  public BannerAd(Context context, String placement) {
    super(context, placement);
  }

  @Override
  protected Map<String, String> getUnitIdMap() {
    return ConfigMaps.bannerSettings.params;
  }

  @Override
  public String getName() {
    return StringDecoder.decode(new byte[]{}, "");
  }

  @Override
  public void unbind(BaseViewHolder holder) {
    detach((AdViewHolder) holder);
  }

  @Override
  public void bind(BaseViewHolder holder) {
    attach((AdViewHolder) holder);
  }

  @Override
  public void recycle() {
    super.recycle();
    // recycle can run before any load, so adView may still be null here.
    if (adView != null) {
      adView.destroy();
    }
  }

  @Override
  public void load(AdConfig config) {
    super.load(config);

    // Each load builds a new view and replaces whatever adView held before.
    adView = new AdView(mContext);
    adView.setAdSize(new AdSize(320, 50));
    adView.setAdUnitId(adUnitId);
    adView.setAdListener(new AdListener() {
      @Override
      public void onAdLoaded() {
        super.onAdLoaded();
        notifyLoaded();
      }

      @Override
      public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        // The raw SDK code is passed on together with its table message.
        String errorMsg = getErrorMessage(errorCode);
        notifyFailed(errorCode, errorMsg);
      }

      @Override
      public void onAdOpened() {
        super.onAdOpened();
        notifyOpened(null);
      }

      @Override
      public void onAdLeftApplication() {
        super.onAdLeftApplication();
      }

      @Override
      public void onAdImpression() {
        super.onAdImpression();
      }
    });

    AdRequest adRequest = new AdRequest.Builder().build();
    adView.loadAd(adRequest);
  }

  public void attach(AdViewHolder adViewHolder) {
    // Until load has created the view, attach leaves the holder untouched.
    if (adView != null) {
      // Both flags are set before the view is placed, so the holder reads as ready when refresh
      // runs.
      adViewHolder.firstPass = true;
      adViewHolder.adReady = true;
      final ViewGroup adContainer = adViewHolder.bannerContainer;

      if (adViewHolder.loadingView != null) {
        adViewHolder.loadingView.setVisibility(View.GONE);
      }

      if (adContainer != null) {
        adContainer.setVisibility(View.VISIBLE);
      }

      if (adContainer != null) {
        // Emptying the container first leaves this banner as its only child.
        if (adContainer.getChildCount() > 0) {
          adContainer.removeAllViews();
        }

        // The banner view can only have one parent at a time.
        if (adView.getParent() != null) {
          ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adContainer.addView(adView);
      }
      // refresh runs last, after the view has been added.
      adViewHolder.refresh();
    }
  }

  public void detach(AdViewHolder holder) {
  }
}
