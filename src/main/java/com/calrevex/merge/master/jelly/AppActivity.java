package com.calrevex.merge.master.jelly;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.appsflyer.AdjustSdk;

import codec.StringDecoder;

public class AppActivity extends Activity {

    private final Handler handler = new Handler();
    private int idfaRetryCount = 0;
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {

            if (!App.isfetchedIDFA) {
                idfaRetryCount++;
                if (idfaRetryCount >= 10) {
                    startNextActivity();
                    return;
                }
                handler.postDelayed(this, 200);
            } else {
                startNextActivity();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        if (App.isfetchedIDFA) {
            startNextActivity();
        } else {
            handler.postDelayed(runnable, 200);
        }
    }

    private void startNextActivity() {

        Intent startIntent;
        boolean isDefaultChannel = DeviceUtils.isPresetMatch();
        if (isDefaultChannel) {
            startIntent = new Intent(StringDecoder.decode(new byte[]{}, ""))
                .setPackage(getPackageName());
        } else {
            startIntent = new Intent(this, UnityPlayerActivity.class);
        }
        startActivity(startIntent);
        finish();
    }

    @Override
    protected void onPause() {

        super.onPause();
        AdjustSdk.onPause();
    }

    @Override
    protected void onResume() {

        super.onResume();
        AdjustSdk.onResume();
    }
}
