package com.ixvaro.alphagradle;

import android.service.wallpaper.WallpaperService;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part: an engine the system attached answers isPreview (Robolectric's throws); the runs
 * here are home-screen engines unless a run marks one as the picker's preview.
 */
@Implements(WallpaperService.Engine.class)
public class ShadowWallpaperEngine {
    /**
     * False by default, so every engine counts as a home-screen engine until a test sets this
     * flag.
     */
    public boolean preview;

    @Implementation
    public boolean isPreview() {
        return preview;
    }
}
