/*
 * Captures the display metrics and the configuration once, in the constructor. The getters return
 * that snapshot, so rotation or configuration changes after construction are not reflected.
 */
package com.tapjoy;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/*
 * Simple class for accessing screen info
 */
public class ScreenInfo {
	
	private DisplayMetrics metrics;
	private Context context;
	private Configuration configuration;
	
	public ScreenInfo(Context context) {
		this.context = context;
		
		metrics = new DisplayMetrics();
		WindowManager windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
	    // Fills metrics in place from the default display.
	    windowManager.getDefaultDisplay().getMetrics(metrics);
	    
	    configuration = this.context.getResources().getConfiguration();
	    
	}
	
	public int getDensityDpi() {
		return metrics.densityDpi;
	}
	
	public float getDensity() {
		return metrics.density;
	}
	
	public int getScreenLayoutSize() {
		// Keeps only the size bits, giving one of Configuration's SCREENLAYOUT_SIZE_ constants,
		// for example SCREENLAYOUT_SIZE_LARGE, which is 3.
		return configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
	}

}
