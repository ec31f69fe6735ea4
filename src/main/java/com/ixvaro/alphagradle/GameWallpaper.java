package com.ixvaro.alphagradle;

import android.service.wallpaper.WallpaperService;

import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;

public class GameWallpaper extends AndroidLiveWallpaperService {
	public static GameEngine engine;
	/**
	 * Slot 0 holds the home-screen engine and slot 1 the preview engine, as set in
	 * onSurfaceCreated.
	 */
	public static GameEngine[] engines = new GameEngine[2];
	public static final EventDispatcher dispatcher = new EventDispatcher();
	@Override
	public WallpaperService.Engine onCreateEngine() {
		WallpaperScene.lastTouchTime = System.currentTimeMillis();
		// Holds the newest engine; each engine files itself into engines once its surface is created.
		engine = new GameEngine(this);
		return engine;
	}
}
