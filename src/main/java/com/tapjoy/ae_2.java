package com.tapjoy;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/*
 * Simple class for accessing screen info
 */
public class ae_2 {
	
	private DisplayMetrics bkh;
	private Context a;
	private Configuration bkg;
	
	public ae_2(Context context) {
		this.a = context;
		
		bkh = new DisplayMetrics();
		WindowManager windowManager = (WindowManager) this.a.getSystemService(Context.WINDOW_SERVICE);
	    windowManager.getDefaultDisplay().getMetrics(bkh);
	    
	    bkg = this.a.getResources().getConfiguration();
	    
	}
	
	public int Ns() {
		return bkh.densityDpi;
	}
	
	public float Nt() {
		return bkh.density;
	}
	
	public int Nu() {
		int layout = 0;
		
		layout = bkg.screenLayout & 0xf;
		
		return layout;
	}

}
