/*
 * Test harness around LiveWallpaper: each instance builds the service, one engine and a surface
 * holder, and the tests drive it through resize, touch and the static idle. Time passes only when
 * idle advances the main looper, so tests alternate input with idle spans.
 */
package com.ixvaro.alphagradle;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService.AndroidWallpaperEngine;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;

/**
 * Runs LiveWallpaper as Android's wallpaper picker does on a device with an accelerometer: service
 * created, onCreateEngine, surface created, surface changed to 1080x1920, visible.
 */
public class WallpaperRun {
    public final LiveWallpaper service = Robolectric.setupService(LiveWallpaper.class);
    public final SensorManager sensors = (SensorManager) service.getSystemService(Context.SENSOR_SERVICE);
    public final AndroidWallpaperEngine engine;
    public final SurfaceHolder holder = new SurfaceView(service).getHolder();

    public WallpaperRun() {
        // The sensor fields are static, so they are zeroed here to stop a reading from an earlier
        // run tilting a new scene.
        WallpaperScene.sensorX = WallpaperScene.sensorY = WallpaperScene.sensorZ = 0f;
        // Registered before the engine exists, so the accelerometer lookup finds a sensor.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        engine = (AndroidWallpaperEngine) service.onCreateEngine();
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        resize();
        engine.onVisibilityChanged(true);
    }

    public void resize() {
        // Calling this again after a settings change is what makes the scene rebuild in the tests.
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 1080, 1920);
    }

    public WallpaperScene scene() {
        return (WallpaperScene) service.app.listener;
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** One finger: down at the first point, a move every 16 ms through the rest, up at the last. */
    public void touch(float... xy) {
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < xy.length; i += 2) {
            // The first point is always the down, so a single point sends only a down; a tap
            // passes the same point twice.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            engine.onTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, xy[i], xy[i + 1], 0));
            // Each point advances the clock 16 ms, so later events carry later event times.
            idle(16);
        }
    }
}
