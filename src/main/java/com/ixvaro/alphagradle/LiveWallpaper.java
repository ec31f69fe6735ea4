package com.ixvaro.alphagradle;

import com.badlogic.gdx.backends.android.b;

public class LiveWallpaper extends GameWallpaper {
	@Override
	public void a() {
		super.a();
		b config = new b();
		config.j = false;
		config.h = false;
		config.q = false;
		// the package name suffix selects the scene
		if (getPackageName().substring(11).equals("bluebubble")) {
			// Same configuration and scene choice as the daydream, so both show the same scene.
			this.a(new WallpaperScene(this), config);
		} else {
			a(null, config);
		}
	}
}
