// Stand-in for the engine's live wallpaper service: holds the one app its engines share.
package com.badlogic.gdx.backends.android;

import android.service.wallpaper.WallpaperService;

import com.badlogic.gdx.c_2;

public abstract class w extends WallpaperService {
    public App app;

    /** Called once, when the first engine's surface is created; subclasses start the app here. */
    public void a() {
    }

    public void a(c_2 listener, b config) {
        app = new App(listener, this);
    }
}
