/*
 * Handles the four launcher buttons by view id. One opens the live wallpaper picker and one the
 * settings screen, and two call back into ActivityLauncher for the developer page and an AppBrain
 * interstitial. Only the wallpaper branch tells the user about a failure; the other branches
 * ignore errors silently.
 */
package com.quametor;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.ixvaro.alphagradle.LiveWallpaper;
import com.ixvaro.bluebubble.R;

class LauncherClickListener implements View.OnClickListener
{
  final ActivityLauncher launcher;
  LauncherClickListener(ActivityLauncher launcher_)
  {
    launcher = launcher_;
  }
  @Override
  public void onClick(View v)
  {
    // The cast expects only Buttons to use this listener, and any other view would throw here.
    Button button = (Button) v;
    switch (button.getId())
    {
    case R.id.main_use_btn:
      try
      {
        
        // From Jelly Bean on, the preview for this app's LiveWallpaper can be opened directly.
        // Older versions only offer the generic chooser, so a toast names the wallpaper to pick.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        {
          Intent intent = new Intent();
          ComponentName comp = new ComponentName(launcher,
              LiveWallpaper.class);
          intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
          intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, comp);
          launcher.startActivity(intent);
        }
        else
        {
          Toast.makeText(
              launcher,
              "Please Choose ["
                  + launcher.getText(R.string.app_name)
                  + "]", Toast.LENGTH_LONG).show();
          launcher.startActivity(new Intent(
              WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER));
        }
        
      }
      catch (Exception e)
      {
        e.printStackTrace();
        Toast.makeText(launcher, R.string.action_unavailable, Toast.LENGTH_LONG).show();
      }
      break;
    case R.id.main_setting_btn:
      try
      {
        launcher.startActivity(new Intent(launcher, ActivitySetting.class));
      }
      catch (Exception e)
      {
      }
      break;
    case R.id.app_devid:
      try
      {
        launcher.openDeveloperApps();
      }
      catch (Exception e)
      {
      }
      break;
    case R.id.app_wall:
      try
      {
        launcher.showInterstitialAd();
      }
      catch (Exception e)
      {
      }
      break;
    default:
      break;
    }
  }
}
