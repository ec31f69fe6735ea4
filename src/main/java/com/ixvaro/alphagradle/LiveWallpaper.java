/*
 * Live wallpaper service that turns off compass, accelerometer and wallpaper touch events, and
 * passes the scene to initialize only when the package name from index 11 on is "bluebubble".
 */
package com.ixvaro.alphagradle;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

public class LiveWallpaper extends GameWallpaper {
	@Override
	public void onCreateApplication() {
		super.onCreateApplication();
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.useCompass = false;
		config.useAccelerometer = false;
		config.getTouchEventsForLiveWallpaper = false;
		// the package name suffix selects the scene
		if (getPackageName().substring(11).equals("bluebubble")) {
			this.initialize(new WallpaperScene(this), config);
		} else {
			initialize(null, config);
		}
	}
}
