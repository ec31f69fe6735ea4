/*
 * Mirrors the Facebook listener for the Google banner: a load places the Google banner and a
 * failure places the Facebook one.
 */
package com.quametor;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class GoogleBannerListener extends AdListener {
	final AdManager manager;
	
	GoogleBannerListener(AdManager manager_) {
		manager = manager_;
	}
	
	@Override
	public void onAdFailedToLoad(int errorCode) {
		// errorCode is only logged, and every failure switches to Facebook in the same way.
		manager.showBannerAd(AdProvider.Facebook);
		if(AdManager.adsEnabled)
		Log.i("ads", "GG onAdFailedToLoad: " + errorCode);
	}

    @Override
    public void onAdLoaded() {
    	manager.showBannerAd(AdProvider.Google);
		if(AdManager.adsEnabled)
    	Log.i("ads", "GG onAdLoaded");
    }
}
