/*
 * Covers an activity's FrameLayout with a full-screen background that has a progress bar along the
 * bottom, then fades it out and removes it. One lazily created instance keeps the last view that
 * was shown, so hide acts on whatever show added most recently.
 */
package com.calrevex.merge.master.jelly;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class LoadingOverlay {
    /**
     * Created on the first getInstance call and kept in a static field. It holds a view built from
     * an activity, which is what the lint suppression covers.
     */
    @SuppressLint("StaticFieldLeak")
    private static LoadingOverlay instance;
    private View loadingView;

    public static LoadingOverlay getInstance() {
        if (instance == null) {
            instance = new LoadingOverlay();
        }
        return instance;
    }

    /**
     * Each call builds a new view and overwrites loadingView, so only the latest overlay is
     * tracked for hide.
     */
    public void show(Activity activity, FrameLayout rootLayout) {
        loadingView = createLoadingView(activity);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.CENTER
        );

        rootLayout.addView(loadingView, params);
    }

    private View createLoadingView(Activity activity) {
        RelativeLayout rootLayout = new RelativeLayout(activity);
        rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        rootLayout.setBackgroundResource(R.drawable.jelly_launcher_bg);

        ProgressBar progressBar = new ProgressBar(activity);
        RelativeLayout.LayoutParams pbParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        pbParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The margin is given in raw pixels, because the layout parameter takes pixels.
        pbParams.bottomMargin = 16;
        progressBar.setLayoutParams(pbParams);
        rootLayout.addView(progressBar);

        return rootLayout;
    }

    public void hide() {
        // Does nothing if show was never called or if the view has already been detached.
        if (loadingView != null && loadingView.getParent() != null) {
            loadingView.animate()
                    .alpha(0f)
                    .setDuration(500)
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {}

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // When the 500 ms fade finishes, the view is removed from whichever
                            // parent currently holds it.
                            if (loadingView != null) {
                                if (loadingView.getParent() != null) {
                                    ((ViewGroup) loadingView.getParent()).removeView(loadingView);
                                }
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {}

                        @Override
                        public void onAnimationRepeat(Animator animation) {}
                    })
                    .start();
        }
    }
}
