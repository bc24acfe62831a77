/*
 * Fetches the device's advertising ID and limit-ad-tracking flag from Google Play services and
 * keeps both for the getters. Until fetchAdInfo succeeds, the getters return null and false.
 */
package com.tapjoy;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public class AdvertisingInfo {

  private Context context;
  private boolean trackingEnabled;
  private String advertisingId;

  public AdvertisingInfo(Context context) {
    this.context = context;
  }

  public boolean fetchAdInfo() {
    try {
      AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
      this.advertisingId = info.getId();
      this.trackingEnabled = !info.isLimitAdTrackingEnabled();

      return true;
    } catch (Exception | Error ex) {
      return false;
    }
  }

  public String getAdvertisingId() {
    return advertisingId;
  }

  public boolean isAdTrackingEnabled() {
    return trackingEnabled;
  }
}
