package com.tapjoy;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

public class WebContainerView extends RelativeLayout {

    /**
     * Width, height, left and top are fractions multiplied by the container's size, and each
     * defaults to 0 when its key is missing. cornerRadius is in dp and is scaled by display
     * density when applied.
     */
    static final class PlacementLayout {

        final double width;
        final double height;
        final double left;
        final double top;
        final float cornerRadius;

        PlacementLayout(JSONObject json) {
            width = json.optDouble("width", 0);
            height = json.optDouble("height", 0);
            left = json.optDouble("left", 0);
            top = json.optDouble("top", 0);
            cornerRadius = (float) json.optDouble("cornerRadius", 0);
        }

    }

    private PagePresenter presenter;

    private TapjoyWebView webView;
    private RelativeLayout header;
    private FrameLayout headerFrame;
    private ProgressBar progressBar;
    /**
     * A Boolean where null counts as disabled, since every check requires non-null and true.
     */
    private Boolean headerEnabled;
    /**
     * A null layout for the current orientation makes applyLayout hide the web view.
     */
    private @Nullable
    PlacementLayout portraitLayout, landscapeLayout;

    private HashSet exitHosts;
    private boolean errorDialogEnabled;
    private String errorDescription;
    private String errorCloseText;
    private String errorReloadText;

    private String lastUrl;


    /**
     * Navigates the web view back if it has history.
     * @return true only if there is previous page to go to.
     */
    public boolean handleBack() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * Stores the given exit hosts; a null array clears them.
     * @param hosts A list of exit hosts.
     */
    public void setExitHosts(JSONArray hosts) {
        if (hosts == null) {
            exitHosts = null;
        } else {
            exitHosts = new HashSet<>();
            for (int i = 0; i < hosts.length(); ++i) {
                String host = hosts.optString(i);
                // Hosts go into a set, so duplicate entries collapse to one.
                if (host != null) {
                    exitHosts.add(host);
                }
            }
        }
    }

    /**
     * Configures the error dialog texts.
     * @param errorDialog JSON-encoded error dialog contents.
     */
    public void setErrorDialog(JSONObject errorDialog) {
        // A null argument leaves the earlier texts and the enabled flag unchanged. Nothing in this
        // class turns the flag back off.
        if (errorDialog != null) {
            errorDialogEnabled = true;
            errorDescription = errorDialog.optString("description");
            errorCloseText = errorDialog.optString("close");
            errorReloadText = errorDialog.optString("reload");
        }
    }

    public void setUserAgent(String userAgent) {
        webView.getSettings().setUserAgentString(userAgent);
    }

    public String getLastUrl() {
        return lastUrl;
    }

    protected final void loadPage() {
        presenter.present(null, null);
    }

    /**
     * @param layouts JSON representaion of layouts used to present web view in different orientations.
     */
    protected void setLayoutOption(JSONObject layouts) {
        // A null object keeps both layouts. An object missing one orientation clears that
        // orientation to null.
        if (layouts != null) {
            JSONObject landscape = layouts.optJSONObject("landscape");
            this.landscapeLayout = landscape != null? new PlacementLayout(landscape) : null;
            JSONObject portrait = layouts.optJSONObject("portrait");
            this.portraitLayout = portrait != null? new PlacementLayout(portrait) : null;
        }
    }

    private void applyLayout(int width, int height) {
        // A square container counts as portrait.
        PlacementLayout layout = width <= height? portraitLayout : landscapeLayout;
        if (layout == null) {
            webView.setVisibility(INVISIBLE);
        } else {
            int rightMargin, webViewWidth, leftMargin;
            // Example: a layout of width 0.8, height 0.5, left 0.1 and top 0.25 in a 1000x2000
            // container gives an 800x1000 web view with left 100, top 500, right 100 and bottom
            // 500 margins. The int casts truncate.
            final int webViewHeight = (int) (layout.height * height);
            // If either computed size truncates to zero, the web view is hidden instead of laid
            // out.
            if (webViewHeight != 0 && (webViewWidth = (int) (layout.width * width)) != 0) {
                int topMargin = (int) (layout.top * height);
                leftMargin = (int) (layout.left * width);
                rightMargin = width - webViewWidth - leftMargin;
                int bottomMargin = height - webViewHeight - topMargin;
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) webView.getLayoutParams();
                params.width = webViewWidth;
                params.height = webViewHeight;
                // The header takes the layout's margins. The web view is pushed down by the header
                // frame's height plus a 40 dp gap.
                if (headerEnabled != null && headerEnabled) {
                    ScreenInfo info = new ScreenInfo(getContext());
                    float density = info.getDensity();
                    int gap = (int) (40 * density);
                    int headerHeight = headerFrame.getHeight() + gap;
                    RelativeLayout.LayoutParams headerParams = (RelativeLayout.LayoutParams) header.getLayoutParams();
                    headerParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
                    header.setLayoutParams(headerParams);
                    params.setMargins(leftMargin, topMargin+headerHeight, rightMargin, bottomMargin);
                    // The progress bar is one dp tall and ends exactly where the web view begins.
                    // The header frame is given the same params object.
                    RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(webViewWidth, (int) density);
                    progressParams.setMargins(leftMargin, params.topMargin-progressBar.getHeight(), rightMargin, bottomMargin);
                    progressBar.setLayoutParams(progressParams);
                    headerFrame.setLayoutParams(progressParams);
                } else {
                    params.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
                }

                webView.setLayoutParams(params);
                webView.setVisibility(VISIBLE);
                // Outline clipping needs API 21, so on older devices corners stay square and no
                // background is set.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (layout.cornerRadius > 0) {
                        Resources resources = getResources();
                        DisplayMetrics metrics = resources.getDisplayMetrics();
                        // The dp radius becomes pixels so rounding looks the same across
                        // densities.
                        float radius = layout.cornerRadius * metrics.density;
                        if (headerEnabled != null && headerEnabled) {
                            // Extend the outline below the header so only its top corners are rounded.
                            ViewOutlineProvider outlineProvider = new ViewOutlineProvider() {
                                @Override
                                public final void getOutline(View view, Outline outline) {
                                    outline.setRoundRect(0,
                                            0,
                                            view.getWidth(),
                                            (int) (view.getHeight()+radius),
                                            radius);
                                }
                            };
                            header.setOutlineProvider(outlineProvider);
                            header.setClipToOutline(true);
                        } else {
                            // Eight values give an x and y radius to each of the four corners. The
                            // white fill supplies the shape that the web view is clipped to.
                            float[] radii = new float[8];
                            Arrays.fill(radii, radius);
                            RoundRectShape rectShape = new RoundRectShape(radii, null, null);
                            ShapeDrawable background = new ShapeDrawable(rectShape);
                            background.getPaint().setColor(Color.WHITE);
                            webView.setBackground(background);
                            webView.setClipToOutline(true);
                        }
                    } else {
                        // A zero radius undoes rounding from an earlier pass, since the layout is
                        // reapplied on every measure.
                        webView.setBackground(null);
                        webView.setClipToOutline(false);
                        if (headerEnabled != null && headerEnabled) {
                            header.setClipToOutline(false);
                        }
                    }
                }
            } else {
                webView.setVisibility(INVISIBLE);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Margins are updated before super.onMeasure so the children are measured with the new
        // params in this same pass.
        applyLayout(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    protected WebContainerView(Context context, PagePresenter presenter) {
        super(context);
        this.presenter = presenter;
        webView = new TapjoyWebView(context);
        // The web view fills the container until applyLayout gives it a size.
        addView(webView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

}
