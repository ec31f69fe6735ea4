package com.quametor;

import android.util.Log;

class FacebookBannerListener implements com.facebook.ads.d
{
  final AdManager manager;

  FacebookBannerListener(final AdManager manager_)
  {
    manager = manager_;
  }

  @Override
  public void a(final com.facebook.ads.a_2 arg0)
  {
    manager.showBannerAd(AdProvider.Facebook);
    if (AdManager.adsEnabled)
      Log.i("ads", "FB onAdLoaded ");
  }

  @Override
  public void a(final com.facebook.ads.a_2 ad, final com.facebook.ads.c error)
  {
    // A Facebook error switches to the Google banner view.
    manager.showBannerAd(AdProvider.Google);
    if (AdManager.adsEnabled)
      Log.i("ads", "FB onError ");
  }

  @Override
  public void b(final com.facebook.ads.a_2 arg0)
  {
  }
}
