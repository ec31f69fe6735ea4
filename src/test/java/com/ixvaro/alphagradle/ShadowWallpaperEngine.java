package com.ixvaro.alphagradle;

import android.service.wallpaper.WallpaperService;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part: an engine the system attached answers isPreview (Robolectric's throws); the runs
 * here are home-screen engines.
 */
@Implements(WallpaperService.Engine.class)
public class ShadowWallpaperEngine {
    @Implementation
    public boolean isPreview() {
        return false;
    }
}
