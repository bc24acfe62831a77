/*
 * Attaches a bottom-anchored banner layout to a FrameLayout and ties an AdManager's banner loading
 * to the activity lifecycle. The constructor inflates and adds the view, onResume loads a banner
 * into it, and onDestroy recycles the manager and detaches the view.
 */
package ads;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calrevex.merge.master.jelly.R;

import codec.StringDecoder;
import banner.AdManager;

public class BottomBannerAd {
    private boolean resumed = false;
    private AdManager adManager;
    private View bannerView;

    public BottomBannerAd(Activity activity, FrameLayout adBottomRoot){
        // Inflated without a parent, so the params set next decide its size: full width, its own
        // height, pinned to the bottom.
        bannerView = LayoutInflater.from(activity).inflate(R.layout.jelly_ad_bottom_layout, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        adBottomRoot.addView(bannerView, params);


        initView();
    }

    private void initView(){
        adManager = new AdManager();
    }

    public void onResume(){
        // Each resume requests a new banner with a false flag and points it at bannerView;
        // adManager exists only after the constructor runs.
        adManager.loadBanner(StringDecoder.decode(new byte[]{}, ""), false).setContainer(bannerView);
        resumed = true;
    }

    public void onDestroy(){
        adManager.recycle();
        resumed = false;
        // Removal is skipped once the view has no parent, so a repeated onDestroy does not try to
        // detach it again.
        if(bannerView != null && bannerView.getParent() != null){
            ((ViewGroup)bannerView.getParent()).removeView(bannerView);
        }
    }
}
