/*
 * Checks that the daydream service takes over drawing from a running home-screen wallpaper and
 * hands it back. It also checks that the home engine stays paused even after the picker created a
 * preview engine, and that the dream passes touches to its scene when "daydream_key" is off. Frame
 * counters are compared across spans of the paused main looper.
 */
package com.ixvaro.alphagradle;

import static com.ixvaro.alphagradle.LiveWallpaperTest.prefs;
import static org.junit.Assert.*;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService.AndroidWallpaperEngine;
import com.quametor.ActivitySetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWallpaperEngine.class, qualifiers = "w360dp-h640dp-xxhdpi")
public class DaydreamTest {
    @Test
    public void dreamTakesOverFromTheWallpaperAndHandsBack() {
        WallpaperRun run = new WallpaperRun();
        WallpaperRun.idle(100);
        Daydream dream = Robolectric.buildService(Daydream.class).create().get();
        dream.onAttachedToWindow();
        int wallpaperFrames = run.service.app.frames;
        WallpaperRun.idle(300);
        // While the dream draws, the wallpaper's frame count must not move at all over 300 ms.
        assertEquals(wallpaperFrames, run.service.app.frames);
        assertTrue(dream.app.frames > 10);
        assertTrue(((WallpaperScene) dream.app.listener).renderTarget.renders > 10);
        assertFalse(dream.isInteractive());
        ActivitySetting.settingsChanged = false;
        // Stopping the dream is expected to mark the settings as changed, freeze the dream's
        // frames and let the wallpaper count again.
        dream.onDreamingStopped();
        assertTrue(ActivitySetting.settingsChanged);
        int dreamFrames = dream.app.frames;
        WallpaperRun.idle(300);
        assertEquals(dreamFrames, dream.app.frames);
        assertTrue(run.service.app.frames > wallpaperFrames);
    }

    @Test
    public void dreamPausesTheHomeEngineAfterThePickerPreviewedIt() {
        WallpaperRun run = new WallpaperRun();
        AndroidWallpaperEngine preview = (AndroidWallpaperEngine) run.service.onCreateEngine();
        ((ShadowWallpaperEngine) Shadow.extract(preview)).preview = true;
        preview.onCreate(run.holder);
        preview.onSurfaceCreated(run.holder);
        run.engine.onSurfaceCreated(run.holder);
        Robolectric.buildService(Daydream.class).create().get().onAttachedToWindow();
        int wallpaperFrames = run.service.app.frames;
        WallpaperRun.idle(300);
        assertEquals(wallpaperFrames, run.service.app.frames);
    }

    @Test
    public void interactiveDreamTakesTouches() {
        // With the key off the dream is expected to be interactive, and the touch must reach the
        // scene at the same 300, 400.
        prefs().edit().putBoolean("daydream_key", false).commit();
        Daydream dream = Robolectric.buildService(Daydream.class).create().get();
        dream.onAttachedToWindow();
        assertTrue(dream.isInteractive());
        long now = SystemClock.uptimeMillis();
        dream.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300f, 400f, 0));
        WallpaperScene scene = (WallpaperScene) dream.app.listener;
        assertEquals(300f, scene.lastX, 0f);
        assertEquals(400f, scene.lastY, 0f);
    }
}
