/*
 * Adapts an Anythink banner to the app's banner provider. load builds a fresh banner wrapper on
 * the activity held by NetworkStateNotifier, registers a listener that passes load results,
 * impressions and revenue details to the base provider, and then starts loading. bind puts the
 * loaded banner view into a holder's container at the size worked out in the constructor, while
 * unbind forwards to an empty hook. recycle lets the base class tear down first and then cleans
 * the banner wrapper.
 */
package app.ads2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.ATBannerViewWrapper;

import ads.AdViewHolder;
import ads.ErrorMessages;

import app.ads.AdInitializer;

import codec.StringDecoder;

import logging.DebugLog;

import banner.AdConfig;
import banner.BaseAdProvider;
import banner.BaseViewHolder;

import app.NetworkStateNotifier;

import bannerevents.BannerAdListener;

import common.AdError;
import common.AdInfo;

import java.util.Map;

public class AnythinkBannerAdapter extends BaseAdProvider {

    private final String TAG = StringDecoder.decode(new byte[]{}, "");

    /**
     * These 320 by 50 defaults never reach a container, because the constructor always replaces
     * both with values taken from the screen width.
     */
    private int bannerWidth = 320;
    private int bannerHeight = 50;

    /**
     * A new wrapper is created on every load, and fillContainer and recycle use the latest one. It
     * stays null until the first load, so fillContainer does nothing before then.
     */
    private ATBannerViewWrapper bannerView;

    @Override
    public void unbind(BaseViewHolder store) {
        onContainerReady((AdViewHolder) store);
    }

    @Override
    public void bind(BaseViewHolder store) {
        fillContainer((AdViewHolder) store);
    }

    public void onContainerReady(AdViewHolder store) {
    }

    public AnythinkBannerAdapter(Context context, String unitId) {
        super(context, unitId);
        // usesCustomSize returns false in this class, so the unit id is replaced only in a
        // subclass that overrides it.
        if (usesCustomSize()) {
            this.adUnitId = StringDecoder.decode(new byte[]{}, "");
        }
        // full screen width with a 6.4:1 aspect ratio
        bannerWidth = context.getResources().getDisplayMetrics().widthPixels;
        // For example, a screen 1080 px wide gives 1080 / 6.4 = 168.75, which the int cast
        // truncates to a height of 168.
        bannerHeight = (int) (bannerWidth / 6.4f);
    }


    public boolean usesCustomSize() {
        return false;
    }

    @Override
    protected Map<String, String> getUnitIdMap() {
        return AdInitializer.nativeNames;
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    @Override
    public void load(AdConfig params) {
        super.load(params);
        // The listener set below belongs to this new instance, so callbacks from a wrapper made by
        // an earlier load no longer come through it.
        bannerView = new ATBannerViewWrapper(NetworkStateNotifier.activity);
        bannerView.setUnitId(adUnitId);

        bannerView.setBannerAdListener(new BannerAdListener() {
            @Override
            public void onBannerLoaded() {
                DebugLog.verbose(StringDecoder.decode(new byte[]{}, ""), getName() + StringDecoder.decode(new byte[]{}, ""));
                notifyLoaded();
            }

            @Override
            public void onBannerFailed(AdError error) {
                DebugLog.verbose(StringDecoder.decode(new byte[]{}, ""), getName() + StringDecoder.decode(new byte[]{}, "") + error.printStackTrace());
                // Every failure is reported with code 0 and the error's printed text, whatever
                // code the SDK gave.
                notifyFailed(0, error.printStackTrace());
            }


            @Override
            public void onBannerRefreshFailed(AdError error) {

            }


            @Override
            public void onBannerShown(AdInfo adInfo) {
                DebugLog.verbose(StringDecoder.decode(new byte[]{}, ""), getName() + StringDecoder.decode(new byte[]{}, "") + ErrorMessages.getMessage(adInfo.getNetworkFirmId()));
                // Network name, placement and price are stored before onAdImpression, so anything
                // reacting to the impression sees this ad's details.
                setNetworkName(ErrorMessages.getMessage(adInfo.getNetworkFirmId()));
                setPlacementId(adInfo.getNetworkPlacementId());
                setPrice(adInfo.getPrice().doubleValue());
                onAdImpression();
            }

            @Override
            public void onBannerClicked(AdInfo adInfo) {
                DebugLog.verbose(StringDecoder.decode(new byte[]{}, ""), getName() + StringDecoder.decode(new byte[]{}, "") + adInfo.getNetworkPlacementId() + StringDecoder.decode(new byte[]{}, "") + ErrorMessages.getMessage(adInfo.getNetworkFirmId()));
                setNetworkName(ErrorMessages.getMessage(adInfo.getNetworkFirmId()));
                setPlacementId(adInfo.getNetworkPlacementId());
                setPrice(adInfo.getPrice().doubleValue());
            }

            @Override
            public void onBannerClosed(AdInfo adInfo) {
            }

            @Override
            public void onBannerRefreshed(AdInfo adInfo) {
                // A refresh updates the stored details without raising a new impression.
                setNetworkName(ErrorMessages.getMessage(adInfo.getNetworkFirmId()));
                setPlacementId(adInfo.getNetworkPlacementId());
                setPrice(adInfo.getPrice().doubleValue());
            }
        });
        bannerView.loadAd();
    }

    public void fillContainer(AdViewHolder store) {
        if (bannerView != null) {
            // The holder's flags are set before its views change. Both flags are set only when a
            // banner exists, so a holder bound before any load is left untouched.
            store.firstPass = true;
            store.adReady = true;
            if (store.loadingView != null) {
                store.loadingView.setVisibility(View.GONE);
            }
            if (store.bannerContainer != null) {
                store.bannerContainer.setVisibility(View.VISIBLE);
            }
            if (store.bannerContainer != null) {
                // The container is emptied and the banner is detached from any earlier parent
                // before it is added. Android throws when a view that already has a parent is
                // added again.
                if (store.bannerContainer.getChildCount() > 0) {
                    store.bannerContainer.removeAllViews();
                }
                if (bannerView.getParent() != null) {
                    ((ViewGroup) bannerView.getParent()).removeView(bannerView.getView());
                }
                store.bannerContainer.addView(bannerView.getView(), bannerWidth, bannerHeight);
            }
            // The holder is refreshed last, once its flags and views reflect the shown banner.
            store.refresh();
        }
    }

    @Override
    public void recycle() {
        super.recycle();
        if (bannerView != null)
            bannerView.clean();
    }

}
