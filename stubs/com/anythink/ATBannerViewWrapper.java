/*
 * Stand-in for the mediation SDK's banner view (the SDK is not served): it holds a plain view and
 * loads on the main thread once it has a unit id (else it fails). No ad network stands behind it,
 * so when the loaded view is put on screen it reports itself shown by network 0 at price 0, and a
 * click on it as clicked. clean() stops it and takes the view off its parent.
 */
package com.anythink;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import bannerevents.BannerAdListener;
import common.AdError;
import common.AdInfo;

public class ATBannerViewWrapper {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final FrameLayout view;
    private String unitId;
    private BannerAdListener listener;
    private boolean loaded;

    public ATBannerViewWrapper(Context context) {
        view = new FrameLayout(context);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (loaded) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onBannerShown(adInfo());
                            }
                        }
                    });
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loaded && listener != null) {
                    listener.onBannerClicked(adInfo());
                }
            }
        });
    }

    private AdInfo adInfo() {
        return new AdInfo(0, unitId, 0);
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (TextUtils.isEmpty(unitId)) {
                    listener.onBannerFailed(new AdError("unit id missing", "", ""));
                } else {
                    loaded = true;
                    listener.onBannerLoaded();
                }
            }
        });
    }

    public View getView() {
        return view;
    }

    public ViewParent getParent() {
        return view.getParent();
    }

    public void clean() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
        loaded = false;
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
