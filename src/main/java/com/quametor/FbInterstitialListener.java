package com.quametor;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Routes Facebook interstitial results to AdManager: a loaded ad shows Facebook, an error falls
 * back to Google.
 */
class FbInterstitialListener implements InterstitialAdListener {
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
    public void onError(Ad ad, AdError error) {
      parent.showInterstitialAd(AdProvider.Google); // Facebook failed, show Google ad

      // The fallback is requested before logging, so it runs whatever adsEnabled is.
      if (AdManager.adsEnabled) Log.i("ads", "fbInterstitial onError " + error);
    }
    
    @Override
    public void onInterstitialDismissed(Ad ad) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) { 
    }

    /**
     * Shows the Facebook interstitial.
     * @param ad 
     */
    @Override
    public void onAdLoaded(Ad ad) {
      parent.showInterstitialAd(AdProvider.Facebook);
      if (AdManager.adsEnabled) Log.i("ads", "fbInterstitial");
    }

    @Override
    public void onAdClicked(Ad ad) {
    }
  }
