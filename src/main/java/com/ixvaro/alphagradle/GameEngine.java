package com.ixvaro.alphagradle;

import android.view.SurfaceHolder;

import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService.AndroidWallpaperEngine;

class GameEngine extends AndroidWallpaperEngine {
	final GameWallpaper wallpaper;
	GameEngine(GameWallpaper wallpaper) {
		wallpaper.super();
		this.wallpaper = wallpaper;
	}
	@Override
	public void onResume() {
		super.onResume();
		// Listeners resume after the engine itself resumes.
		GameWallpaper.dispatcher.resume();
	}
	@Override
	public void onPause() {
		// Listeners pause before the engine pauses, the reverse of resume order.
		GameWallpaper.dispatcher.pause();
		super.onPause();
	}
	@Override
    public void onCreate(SurfaceHolder surfaceHolder) {
    	super.onCreate(surfaceHolder);
    }
    @Override
    public void onSurfaceCreated(SurfaceHolder holder) {
    	super.onSurfaceCreated(holder);
    	if (this.isPreview()) {
    		// Files this engine into the slot for its mode; a new engine of the same mode replaces
    		// the old one.
    		GameWallpaper.engines[1] = this;
    	} else {
    		GameWallpaper.engines[0] = this;
    	}
    }
}
