package com.quametor;

import android.util.Log;

  class FbInterstitialListener implements com.facebook.ads.p {
    FbInterstitialListener(AdManager adManager) {
      this.parent = adManager;
    }
    
    final AdManager parent;

    /**
     * Called on a Facebook interstitial error; falls back to Google.
     * @param ad 
     * @param error 
     */
    @Override
    public void a(com.facebook.ads.a_2 ad, com.facebook.ads.c error) {
      parent.showInterstitialAd(AdProvider.Google); // Facebook failed, show Google ad

      if (AdManager.adsEnabled) Log.i("ads", "fbInterstitial onError " + error);
    }
    
    @Override
    public void d(com.facebook.ads.a_2 ad) {
    }

    @Override
    public void c(com.facebook.ads.a_2 ad) { 
    }

    /**
     * Shows the Facebook interstitial.
     * @param ad 
     */
    @Override
    public void a(com.facebook.ads.a_2 ad) {
      parent.showInterstitialAd(AdProvider.Facebook);
      if (AdManager.adsEnabled) Log.i("ads", "fbInterstitial");
    }

    @Override
    public void b(com.facebook.ads.a_2 ad) {
    }
  }
