/*
 * Places banner and interstitial ads from two networks and chooses between them at random.
 * loadBanners and loadInterstitial create and load one ad from each network, then attach a
 * listener to just one of the pair. The shown listeners place or show their ad when it loads and,
 * when it fails, switch to the other network's ad through showBannerAd or showInterstitialAd.
 * showBannerAd does nothing until loadBanners has stored a container. The pause, resume and
 * destroy calls pass the host activity's lifecycle on to the banners.
 */
package com.quametor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.LinearLayout;

import com.appbrain.AppBrain;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.facebook.ads.AdSettings;

import java.util.Random;

public class AdManager
{
	private Context context;
	private LinearLayout bannerContainer;

	private String fbBannerId = AppConfig.getBannerAdId(AdNetwork.Facebook);
	private String fbInterstitialId = AppConfig.getInterstitialAdId(AdNetwork.Facebook);
	private String googleBannerId = AppConfig.getBannerAdId(AdNetwork.Google);
	private String googleInterstitialId = AppConfig.getInterstitialAdId(AdNetwork.Google);

	private AdView adView = null;
	private InterstitialAd interstitial = null;
	private com.facebook.ads.AdView fbBanner = null;
	private com.facebook.ads.InterstitialAd fbInterstitial = null;
	private Random random = new Random();
	/**
	 * It is public and static; in this class and the shown listeners it only decides whether ad
	 * events are logged.
	 */
	public static boolean adsEnabled = true;
	
	AdManager(Context context_) {
		context = context_;
		
	}

	public static void openUrl(Context context, String pkg) {
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.getDeveloperUrl(pkg)));
		context.startActivity(browserIntent);
	}
	
	void showBannerAd(AdProvider first) {
		// Until loadBanners has stored a container there is nowhere to put a banner, so the call
		// is ignored.
		if(bannerContainer == null) return;
		try {
			switch (first) {
			case Google:
				// The container holds at most one banner because it is cleared before the chosen
				// one is added. If adding throws, the error is printed and the container stays
				// empty.
				bannerContainer.removeAllViews();
				bannerContainer.addView(adView);
				break;
			case Facebook:
				bannerContainer.removeAllViews();
				bannerContainer.addView(fbBanner);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	final void showInterstitialAd(AdProvider first) {
    	try {
    		// If the chosen network's ad is null, for example because its creation threw, the call
    		// ends in the catch and nothing is shown.
    		switch (first) {
			case Google:
				interstitial.show();
				break;
			case Facebook:
				fbInterstitial.show();
				break;
			default:
				break;
			}
	    	
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
	}
	
	public void showAppBrainAd() {
		// Uses AppBrain's own interstitial, which is separate from the two networks above;
		// AppBrain is initialised in loadBanners.
		AppBrain.getAds().showInterstitial(context);
	}
	
	public void loadInterstitial(float percent) {
		try {
			// Each call replaces both interstitials with new instances. If a constructor throws,
			// the field keeps its previous value, which is null on the first call.
			interstitial = new InterstitialAd(context);
			interstitial.setAdUnitId(googleInterstitialId);
			AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice("aDFB02DCBEBB21140099F72505BD23112")
					.build();
			interstitial.loadAd(adRequest);
		} catch (Exception e) {
		}

		try {
			fbInterstitial = new com.facebook.ads.InterstitialAd(context, fbInterstitialId);
			AdSettings.addTestDevice("a625337f50f733b0d6ca48f3912458a01");
			fbInterstitial.loadAd();
		} catch (Exception e) {
		}

		// Nothing in this method shows the ad itself. With a percent of 0.3, a Google listener is
		// attached in about 15% of calls and a Facebook one in about 15%.
		if(random.nextFloat() < percent) {
			if(random.nextFloat() < 0.5f) {
				if(interstitial != null)
					interstitial.setAdListener(new GoogleInterstitialListener(this));
			} else {
				if(fbInterstitial != null)
					fbInterstitial.setAdListener(new FbInterstitialListener(this));
				else if(adsEnabled)
					Log.i("ads", "fbInterstitial is null");
			}
		} else {
			if(adsEnabled)
				Log.i("ads", "full " + percent);
		}
	}
	
	public void loadBanners(LinearLayout bannerContainer_) {
		// Stored for showBannerAd, which the listeners call once a banner loads or fails.
		bannerContainer = bannerContainer_;
		
	    try {
	    	adView = new AdView(context);
	        adView.setAdUnitId(googleBannerId);
			adView.setAdSize(AdSize.SMART_BANNER);
			
			AdRequest adRequest = new AdRequest.Builder()
			.addTestDevice("aDFB02DCBEBB21140099F72505BD23112")
			.build();
			adView.loadAd(adRequest);
			
		} catch (Exception e) {
			if(adsEnabled) {
				Log.i("ads", "Google banner error");
				e.printStackTrace();
			}
		}

		try {
			fbBanner = new com.facebook.ads.AdView(context, fbBannerId,
					com.facebook.ads.AdSize.BANNER_HEIGHT_50);
			AdSettings.addTestDevice("a625337f50f733b0d6ca48f3912458a01");
			fbBanner.loadAd();
		} catch (Exception e) {
			if(adsEnabled) {
				Log.i("ads", "FB banner error");
				e.printStackTrace();
			}
		}

		// A coin flip picks which network's load result decides placement. The other banner is
		// loaded as well, so the listener can switch to it.
		if (random.nextFloat() < 0.5f) {
			if(adView != null) {
				adView.setAdListener(new GoogleBannerListener(this));
			}
		} else {
			if(fbBanner != null) {
				fbBanner.setAdListener(new FacebookBannerListener(this));
			}
		}

		try {
			// AppBrain is initialised here, on the banner path, and any error is only logged.
			AppBrain.init(context);
		} catch (Exception e) {
			if(adsEnabled) {
				Log.i("ads", "appBrain initApp error");
				e.printStackTrace();
			}
		}
	}
	

	public void resumeBanner() {
		// Only the Google banner is paused and resumed, while destroyBanners destroys both.
		if(adView != null)
			adView.resume();
	}

	public void pauseBanner() {
		if(adView != null)
			adView.pause();
	}

	public void destroyBanners() {
		if(adView != null)
			adView.destroy();
		if(fbBanner != null)
			fbBanner.destroy();
	}
}
