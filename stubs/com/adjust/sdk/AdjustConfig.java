/*
 * Stand-in for Adjust's configuration (the attribution service is not rebuilt): it holds nothing.
 */
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    /**
     * Arguments ignored here; Adjust's config keeps token and environment.
     */
    public AdjustConfig(Context context, String appToken, String environment) {
    }
}
