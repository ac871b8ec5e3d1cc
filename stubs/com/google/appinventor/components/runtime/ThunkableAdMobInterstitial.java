// Plain stand-in for the AdMob interstitial component, an ad service: no ad network is reached and
// no ad is shown; LoadAd writes the request to the log.
package com.google.appinventor.components.runtime;

import android.util.Log;

public class ThunkableAdMobInterstitial implements Component {
  private final Form form;
  private String adUnitId;
  private boolean testMode;

  public ThunkableAdMobInterstitial(Form form) {
    this.form = form;
  }

  @Override
  public HandlesEventDispatching getDispatchDelegate() {
    return form;
  }

  public void AdUnitID(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public void TestMode(boolean testMode) {
    this.testMode = testMode;
  }

  public void LoadAd() {
    Log.i("AdMobInterstitial", "LoadAd: ad unit " + adUnitId + ", test mode " + testMode + " (no ad network here)");
  }
}
