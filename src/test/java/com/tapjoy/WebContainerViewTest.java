/*
 * Drives WebContainerView through two measure passes and a page load. Its layout option has only a
 * portrait entry, so a tall 1000×2000 pass should place the web view by fractions of the
 * container, and a wide pass should hide it. The presenter lambda records, as text, the url that
 * loadPage hands it.
 */
package com.tapjoy;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebContainerViewTest {

    private static int exactly(int size) {
        return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
    }

    @Test
    public void measureLaysTheWebViewOutForTheOrientationAndLoadPagePresents() throws Exception {
        List<String> presented = new ArrayList<>();
        WebContainerView container = new WebContainerView(RuntimeEnvironment.getApplication(),
                (url, callback) -> presented.add(String.valueOf(url)));
        container.setLayoutOption(new JSONObject("{\"portrait\":{\"width\":0.8,\"height\":0.5,\"left\":0.1,\"top\":0.25}}"));

        container.measure(exactly(1000), exactly(2000));
        View web = container.getChildAt(0);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) web.getLayoutParams();
        assertEquals(View.VISIBLE, web.getVisibility());
        // Fractions of 1000×2000: width 0.8×1000=800, height 0.5×2000=1000, left 0.1×1000=100, top
        // 0.25×2000=500. The expected right and bottom margins are what is left over:
        // 1000−800−100=100 and 2000−1000−500=500.
        assertEquals(Arrays.asList(800, 1000, 100, 500, 100, 500), Arrays.asList(params.width, params.height,
                params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin));
        // Width above height is landscape, which the option has no entry for, so the view is
        // expected to turn invisible rather than keep its portrait layout.
        container.measure(exactly(2000), exactly(1000));
        assertEquals(View.INVISIBLE, web.getVisibility());

        container.loadPage();
        // String.valueOf turns a null url into "null", so this expects exactly one present call,
        // made with a null url.
        assertEquals(Arrays.asList("null"), presented);
    }
}
