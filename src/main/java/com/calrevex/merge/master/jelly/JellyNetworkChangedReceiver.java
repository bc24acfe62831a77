package com.calrevex.merge.master.jelly;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import codec.StringDecoder;
import app.util.ErrorLogger;
import app.util.NetworkUtil;

import com.unity3d.player.UnityPlayer;

public class JellyNetworkChangedReceiver extends BroadcastReceiver {
	public JellyNetworkChangedReceiver(Context context) {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(StringDecoder.decode(new byte[]{}, ""));

		context.registerReceiver(this, intentFilter);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			boolean isNetworkAvailable = NetworkUtil.isNetworkAvailable(context);

			System.out.println(StringDecoder.decode(new byte[]{}, "") + isNetworkAvailable);

			ErrorLogger.v(StringDecoder.decode(new byte[]{}, "") + isNetworkAvailable);

			UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), String.valueOf(isNetworkAvailable));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
