/*
 * Holds the views of one banner slot and switches between a loading placeholder and the ad view.
 * initView starts in the loading state. refreshVisibility reveals the ad and notifies the
 * AdManager once while firstPass and adReady both hold, then clears both. Later calls fall back to
 * the loading state unless something sets the flags again.
 */
package ads;

import android.view.View;
import android.view.ViewGroup;

import com.calrevex.merge.master.jelly.R;

import banner.AdManager;
import banner.BaseViewHolder;

public class AdViewHolder extends BaseViewHolder {


	public View loadingView;
	public ViewGroup bannerContainer;
	public View mAdView;

	/**
	 * Both flags start true and are cleared together after the first reveal; they are public, so
	 * outside code can arm another reveal.
	 */
	public boolean firstPass = true;
    public boolean adReady = true;
	public AdViewHolder(AdManager adLoader, View view, boolean autoRefresh){
		super(adLoader, view, autoRefresh);
	}

	@Override
	public void initView(){
	    // Any of the three views may be absent from the inflated layout, so every later use is
	    // null-checked.
	    loadingView = findViewById(R.id.ad_loading_view);
        mAdView = findViewById(R.id.ad_view);
        bannerContainer = (ViewGroup)findViewById(R.id.ad_banner_view);
		if(loadingView != null){
            loadingView.setVisibility(View.VISIBLE);
        }
        if(mAdView != null){
            mAdView.setVisibility(View.INVISIBLE);
        }
	}

	@Override
	public void refreshVisibility(){
	    super.refreshVisibility();
        if(firstPass && adReady){
            if(loadingView != null){
                loadingView.setVisibility(View.GONE);
            }
            if(mAdView != null){
                mAdView.setVisibility(View.VISIBLE);
            }
            this.firstPass = false;
            this.adReady = false;
            // adManager comes from the base class and may be null; onViewReady fires only on the
            // reveal branch, once per arming of the flags.
            if(adManager != null) {
                adManager.onViewReady(view, autoRefresh);
            }
        }else{
            if(loadingView != null){
                loadingView.setVisibility(View.VISIBLE);
            }
            if(mAdView != null){
                mAdView.setVisibility(View.INVISIBLE);
            }
        }
    }

	@Override
	public void recycle(){
	    super.recycle();
	}
}
