/*
 * Shows the Google interstitial as soon as it loads, or shows the Facebook interstitial if
 * Google's fails.
 */
package com.quametor;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class GoogleInterstitialListener extends AdListener {
	final AdManager manager;
	GoogleInterstitialListener(AdManager manager_) {
		manager = manager_;
	}
	@Override
	public void onAdFailedToLoad(int errorCode) {
		// showInterstitialAd catches any error, so a failure to show the Facebook ad is only
		// printed.
		manager.showInterstitialAd(AdProvider.Facebook);
		if(AdManager.adsEnabled)
		Log.i("ads", "gg full onAdFailedToLoad   " + errorCode);
	}

	@Override
	public void onAdLoaded() {
		manager.showInterstitialAd(AdProvider.Google);
		if(AdManager.adsEnabled)
		Log.i("ads", "ggInterstitial");
	}
}
