/*
 * Runs the app's start screen. onCreate sizes icons from the display density, inflates the main
 * layout, routes four buttons through one shared LauncherClickListener and starts banner ads.
 * onResume refreshes the recommended-app list and may arm an interstitial. LauncherClickListener
 * calls back into showInterstitialAd and openDeveloperApps, and both depend on fields that
 * onCreate sets.
 */
package com.quametor;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ixvaro.bluebubble.R;

public class ActivityLauncher extends Activity
{
  LinearLayout recommendedLayout;
  AppListLoader recommender;
  AdManager adManager;
  Button useButton;
  Button settingsButton;
  Button devButton, wallButton;
  /**
   * Created along with the activity object and given to all four buttons, so this one listener
   * tells them apart by view id.
   */
  public View.OnClickListener clickListener = new LauncherClickListener(this);
  String packageName;
  public void showInterstitialAd()
  {
    adManager.showAppBrainAd();
  }

  public void openDeveloperApps()
  {
    AdManager.openUrl(this, packageName);
  }
  
  //////////////////// Activity Override ////////////////////////////
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    packageName = getPackageName();
    
    final DisplayMetrics metrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(metrics);
    // The icon size is 0.4 of the density: at 480 dpi, 480 * 1.2 / 3 gives 192.
    AppConfig.iconSize = (int) (metrics.densityDpi * 1.2f / 3f);
    
    setContentView(R.layout.main_launcher);
    
    settingsButton = (Button) findViewById(R.id.main_setting_btn);
    useButton = (Button) findViewById(R.id.main_use_btn);
    
    devButton = (Button) findViewById(R.id.app_devid);
    wallButton = (Button) findViewById(R.id.app_wall);
    
    useButton.setOnClickListener(clickListener);
    useButton.setVisibility(View.VISIBLE);
    settingsButton.setOnClickListener(clickListener);
    settingsButton.setVisibility(View.VISIBLE);
    devButton.setOnClickListener(clickListener);
    devButton.setVisibility(View.VISIBLE);
    wallButton.setOnClickListener(clickListener);
    wallButton.setVisibility(View.VISIBLE);
    
    // It must exist before onResume, onPause and onDestroy, because all three use it without a
    // null check.
    adManager = new AdManager(this);
    
    recommendedLayout = (LinearLayout) findViewById(R.id.rec_main);
    recommender = new AppListLoader(this);
    final LinearLayout layout = (LinearLayout) this.findViewById(R.id.ad_top_main);
    
    adManager.loadBanners(layout);
  }

  @Override
  public void onDestroy()
  {
    adManager.destroyBanners();
    super.onDestroy();
  }

  @Override
  public void onPause()
  {
    adManager.pauseBanner();
    super.onPause();
  }

  @Override
  public void onResume()
  {
    super.onResume();
    // The list is rebuilt on every resume, not just when the activity is created.
    recommender.showRecommendLayout(recommendedLayout, LayoutMode.NodeRce);
    adManager.resumeBanner();
    // With 0.3, about three resumes in ten attach a listener to one of the freshly loaded
    // interstitials (see AdManager.loadInterstitial).
    adManager.loadInterstitial(0.3f);
  }
}
