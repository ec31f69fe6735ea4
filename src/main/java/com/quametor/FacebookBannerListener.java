/*
 * Reacts to the Facebook banner's load result through the shared AdManager. On success the
 * Facebook banner is placed, and on error the Google banner is placed instead.
 */
package com.quametor;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

class FacebookBannerListener implements AdListener
{
  final AdManager manager;

  FacebookBannerListener(final AdManager manager_)
  {
    manager = manager_;
  }

  @Override
  public void onAdLoaded(final Ad ad)
  {
    manager.showBannerAd(AdProvider.Facebook);
    if (AdManager.adsEnabled)
      Log.i("ads", "FB onAdLoaded ");
  }

  @Override
  public void onError(final Ad ad, final AdError error)
  {
    // The Google banner was loaded at the same time, and it is placed whether or not that load
    // worked.
    manager.showBannerAd(AdProvider.Google);
    if (AdManager.adsEnabled)
      Log.i("ads", "FB onError ");
  }

  @Override
  public void onAdClicked(final Ad ad)
  {
  }
}
