/*
 * Shows the wallpaper scene as a screen saver and keeps the live wallpaper's engines paused while
 * it runs. On attach it pauses the engines, then builds a configuration with compass,
 * accelerometer and wallpaper touch events off. It passes the scene to initialize only when the
 * package name from index 11 on is "bluebubble". When dreaming stops it raises the
 * settings-changed flag and resumes the engines.
 */
package com.ixvaro.alphagradle;

import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import com.quametor.ActivitySetting;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidDaydream;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public class Daydream extends AndroidDaydream {

	public void pauseEngines() {
		if (GameWallpaper.engines != null) {
			GameEngine e = GameWallpaper.engines[0];
			if (e != null) {
				e.onPause();
			}
			e = GameWallpaper.engines[1];
			// Slot 1 holds the preview engine, which is paused or resumed only while visible.
			if (e != null && e.isVisible()) {
				e.onPause();
			}
		}
	}
	public void resumeEngines() {
		if (GameWallpaper.engines != null) {
			GameEngine e = GameWallpaper.engines[0];
			if (e != null) {
				e.onResume();
			}
			e = GameWallpaper.engines[1];
			if (e != null && e.isVisible()) {
				e.onResume();
			}
		}
	}
	@Override
	public void onAttachedToWindow() {
		pauseEngines();
		super.onAttachedToWindow();
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.useCompass = false;
		config.useAccelerometer = false;
		config.getTouchEventsForLiveWallpaper = false;
		// The dream is interactive only when daydream_key is false, so a missing key gives a
		// non-interactive dream.
		setInteractive(!sp.getBoolean("daydream_key", true));
		setFullscreen(true);
		// the package name suffix selects the scene
		if (getPackageName().substring(11).equals("bluebubble")) {
			initialize(new WallpaperScene(this), config);
		} else {
			initialize(null, config);
		}
	}
	@Override
	public void onDreamingStopped() {
		super.onDreamingStopped();
		ActivitySetting.settingsChanged = true;
		resumeEngines();
	}
}
