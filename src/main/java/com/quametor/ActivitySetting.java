/*
 * Hosts the preferences screen built from the settings XML, with a banner area and a
 * recommended-apps category that is refilled on each resume. Any preference change or picked image
 * raises the static settingsChanged flag, a successful image import also raises wallpaperChanged,
 * and nothing here lowers them. onPreferenceTreeClick dispatches clicks by key: it picks an image,
 * toggles the ActivityLauncher component, shows ads, opens the developer URL or shares the app.
 * onCreate sets up prefs, the preferences and packageManager before any click can reach that
 * handler.
 */
package com.quametor;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixvaro.bluebubble.R;

public class ActivitySetting extends PreferenceActivity implements
    SharedPreferences.OnSharedPreferenceChangeListener
{
  /**
   * It starts true, so it reads as changed before any edit happens.
   */
  public static boolean settingsChanged = true;
  public static boolean wallpaperChanged = false;
  /**
   * Holds the longest display side in pixels once onCreate has run; the value is 800 only before
   * that.
   */
  int maxScreenSize = 800;
  SharedPreferences prefs = null;
  AppListLoader recommender;
  PackageManager packageManager;
  ComponentName launcherComponent;
  PreferenceCategory recommendedCategory;
  String packageName;
  LinearLayout adLayout;
  AdManager adManager;
  
  @Override
  public void onSharedPreferenceChanged(SharedPreferences prefs, String key)
  {
    // This fires for any key, so every stored preference change raises the flag.
    settingsChanged = true;
  }

  protected void setupPreferences()
  {
    addPreferencesFromResource(R.xml.settings);
    // Because readAgain is false, defaults from the same XML are written only once, and values the
    // user has set are left alone.
    PreferenceManager.setDefaultValues(this, R.xml.settings, false);
    
    // This replaces the default content view, so the layout must hold both the list that
    // PreferenceActivity fills and the ad container looked up below.
    setContentView(R.layout.adview_banners);
    
    adManager = new AdManager(this);
    
    recommendedCategory = (PreferenceCategory) findPreference("recommended_title");
    recommender = new AppListLoader(this);
    
    adLayout = (LinearLayout) this.findViewById(R.id.ad_top_settings);
    adManager.loadBanners(adLayout);
  }
  
  public void showInterstitialAd()
  {
    adManager.showAppBrainAd();
  }
  
  public void openFreeApps()
  {
    AdManager.openUrl(this, packageName);
  }
  
  @SuppressWarnings("deprecation")
  public void initPackageInfo()
  {
    packageManager = getPackageManager();
    // Names the launcher activity so that the settings_icon_key preference can enable or disable
    // it.
    launcherComponent = new ComponentName(ActivitySetting.this,
        ActivityLauncher.class);
  }

  /* receives the image picked for the wallpaper (request code 0)
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 0 matches the image picker started in onPreferenceTreeClick, and data is null
    // when the picker returns nothing.
    if(requestCode == 0 && data != null)
    {
      final Uri wallpaperUri = data.getData();
      // Only a true result from the importer marks the wallpaper as changed, but settingsChanged
      // is raised either way.
      if(WallpaperImporter.importImage(this, WallpaperImporter.readImage(this, wallpaperUri), maxScreenSize))
        wallpaperChanged = true;
      settingsChanged = true;
    }
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    
    packageName = getPackageName();
    
    final DisplayMetrics metrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(metrics);
    AppConfig.iconSize = (int) (metrics.densityDpi * 1.2f / 3f);
    // Takes the longer side in either orientation: 1080 x 1920 gives 1920 in portrait and in
    // landscape.
    maxScreenSize = metrics.heightPixels > metrics.widthPixels ? metrics.heightPixels : metrics.widthPixels;
   
    
    prefs = PreferenceManager.getDefaultSharedPreferences(this);
    // The activity itself is the listener, and prefs is also what onPreferenceTreeClick reads.
    prefs.registerOnSharedPreferenceChangeListener(this);
    setupPreferences();
    initPackageInfo();
  }
  
  @Override  
  protected void onDestroy() {
	  // adManager is created in setupPreferences, which onCreate calls, so there is no null check
	  // here.
	  adManager.destroyBanners();
      super.onDestroy();
  }

  @Override  
  protected void onPause() {
	  adManager.pauseBanner();
      super.onPause();
  }

  @Override
  public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen,
      Preference preference)
  {
    try
    {
      // A preference without a key returns false, so the framework handles it as usual.
      if(preference.getKey() == null) return false;
      if(preference.getKey().equals("load_image_key"))
      {
          Intent intent = new Intent();
          intent.setType("image/*");
          intent.setAction(Intent.ACTION_GET_CONTENT);
          // in onActivityResult we'll work with the picked image
          startActivityForResult(intent, 0);
      }
      else if(preference.getKey().equals("settings_icon_key"))
      {
        // Reads the stored value, defaulting to true, and enables or disables the launcher
        // component to match it.
        if(prefs.getBoolean("settings_icon_key", true))
        {
           packageManager.setComponentEnabledSetting(
              launcherComponent,
              PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 1);
        }
        else
        {
    	  packageManager.setComponentEnabledSetting(
              launcherComponent,
              PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 1);
        }
      }
      else if(preference.getKey().equals("more_free_apps_top"))
      {
        showInterstitialAd();
      }
      else if(preference.getKey().equals("more_free_apps"))
      {
        openFreeApps();
      }
      else if(preference.getKey().equals("more_devid_apps"))
      {
    	AdManager.openUrl(this, packageName);
      }
      else if(preference.getKey().equals("share_this_app"))
      {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");

        intent.putExtra(Intent.EXTRA_SUBJECT,
            getResources().getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT,
            AppConfig.getAppStoreUrl(packageName));
        // Sends the app name as the subject and its store URL as the text through a chooser, so
        // the user picks the app that receives it.
        startActivity(Intent.createChooser(intent, getText(R.string.app_name)));
      }
      else if(preference.getKey().equals("comment_this_app"))
      {
    	AdManager.openUrl(this, packageName);
      }
      else
        return false;
    }
    catch (Exception e)
    {
      // Any failure, such as no activity being able to handle an intent, is printed, shown to the
      // user as a toast and reported as not handled.
      e.printStackTrace();
      Toast.makeText(this, R.string.action_unavailable, Toast.LENGTH_LONG).show();
      return false;
    }
    
    // Reached only when a known key was handled.
    return true;
  }
  
  @Override
  protected void onResume()
  {
    super.onResume();
    // The recommended category is refilled on each resume, and the interstitial gets about a
    // three-in-ten chance of being armed, as in AdManager.loadInterstitial.
    recommender.populatePreference(recommendedCategory, LayoutMode.NodeRce);
    adManager.resumeBanner();
    adManager.loadInterstitial(0.3f);
  }
}
