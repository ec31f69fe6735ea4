/*
 * Maps the fixed site choice to store, developer and app-list URLs, and each ad network to its ad
 * unit id. Every method is static and reads only the constant site, so each returns the same URL
 * for the same argument for the whole run. iconSize is read by AppItemView when it sizes icons.
 */
package com.quametor;

public final class AppConfig {
	public static String iconPrefix = "";
    /**
     * Every site switch below branches on this constant, so changing it changes all URLs together.
     */
    public final static AppSite site = AppSite.orz;
    public static int iconSize = 80;
	/**
	 * get the online app list url of the current site
	 * @return the url
	 */
	  public static String getOnlineAppUrl() {
			// Stays null for ama and oth, which have no case here, so AppListLoader's onlineUrl is
			// then null.
			String url = null;

			switch (site) {
			case orz:
				url = "http://www.appcatalog.example/apps/examplestudio/onlineapp.json";
				break;
			case omg:
				url = "http://www.appcatalog.example/apps/samplemotion/onlineapp.json";
				break;
			case kk:
				url = "http://www.appcatalog.example/apps/demoimages/onlineapp.json";
				break;
			case scn:
				url = "http://www.appcatalog.example/apps/samsung/onlineapp.json";
				break;
			case sus:
				url = "http://www.appcatalog.example/apps/samsung/us/onlineapp.json";
				break;
			case vlwp:
				url="http://www.appcatalog.example/apps/videolwp/onlineapp.json";
				break;
			}
			return url;
	  
	  }
	  /**
		 * developer page url of the current site
		 * 
		 * @return the url
		 */
	  
	  public static String getDeveloperUrl(String packageName) {
		  	// Only the ama case uses packageName; for oth the default case leaves the result null.
		  	String url = null;
			switch (site) {
			case orz:
				url = "https://play.google.com/store/apps/developer?id=ExampleStudio";
				break;
			case omg:
				url = "https://play.google.com/store/apps/developer?id=SAMPLEMOTION";
				break;
			case kk:
				url = "https://play.google.com/store/apps/developer?id=DEMOIMAGES";
				break;
			case scn:
				url = "samsungapps://SellerDetail/YOUR_SELLER_ID";
				break;
			case sus:
				url = "samsungapps://SellerDetail/YOUR_SELLER_ID";
				break;
			case ama:
				url = "http://www.amazon.com/gp/mas/dl/android?p="+packageName+"&showAll=1";
				break;
			case vlwp:
				url="https://play.google.com/store/apps/developer?id=Clip Backgrounds";
				break;
			default:
				break;
			}

			return url;
		}
	  
	  
	  /**
		 * get interstitial ad unit id
		 * 
		 * @return the id
		 */
		public static String getInterstitialAdId(AdNetwork adNetwork) {
			// Kept only if adNetwork matches neither case; a null adNetwork makes the switch throw
			// NullPointerException.
			String res = "000";

			switch (adNetwork) {
			case Google:
				res = "YOUR_ADMOB_INTERSTITIAL_ID";
				break;
			case Facebook:
				res = "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID";
				break;
			}

			// trim drops any whitespace around the id.
			return res.trim();
		}
	/**
	 * go to the corresponding page of the 1.google play.
	 * 2.samsung apps.
	 * 3.amazon.
	 * @param packageName
	 * @return url string
	 */
	public static String getAppStoreUrl(String packageName) {
		String url = null;

		switch (site) {
		case orz:
			url = "https://play.google.com/store/apps/details?id="
					+ packageName;
			break;
		
		case omg:
			url = "https://play.google.com/store/apps/details?id="
					+ packageName;
			break;
		case kk:
			url = "https://play.google.com/store/apps/details?id="
					+ packageName;
			break;
		case scn:
			url = "http://www.samsungapps.com/appquery/appDetail.as?appId="
					+ packageName;
			break;
		case sus:
			url = "http://www.samsungapps.com/appquery/appDetail.as?appId="
					+ packageName;
			break;
		case ama:
			url = "http://www.amazon.com/gp/mas/dl/android?p=" + packageName;
			break;
		case vlwp:
			url = "https://play.google.com/store/apps/details?id="
					+ packageName;
			break;
		case oth:
			// For oth the result is the bare package name, with no store prefix.
			url = ""
					+ packageName;
			break;
		default:
			break;
		}

		return url;
	}
	
	/**
	 * get ads banner id
	 * 
	 * @return the id
	 */
	public static String getBannerAdId(AdNetwork adNetwork) {
		// Same fallback as the interstitial id: returned only for a network without a case here.
		String res = "000";

		switch (adNetwork) {
		case Google:
			res = "YOUR_ADMOB_BANNER_ID";
			break;
		case Facebook:
			res = "YOUR_FACEBOOK_BANNER_PLACEMENT_ID";
			break;
		}

		return res.trim();
	}

}
