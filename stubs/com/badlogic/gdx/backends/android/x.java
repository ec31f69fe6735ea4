// Stand-in for the engine's wallpaper engine: creates the service's app on its first surface,
// resizes it on surface changes, resumes/pauses it with visibility and passes touches to its input.
package com.badlogic.gdx.backends.android;

import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

public class x extends WallpaperService.Engine {
    final w service;
    App app;
    private boolean resumed;

    public x(w service) {
        service.super();
        this.service = service;
    }

    @Override
    public void onCreate(SurfaceHolder holder) {
        super.onCreate(holder);
        setTouchEventsEnabled(true);
    }

    @Override
    public void onSurfaceCreated(SurfaceHolder holder) {
        super.onSurfaceCreated(holder);
        if (service.app == null) {
            service.a();
        }
        app = service.app;
        if (!app.created) {
            Rect frame = holder.getSurfaceFrame();
            if (frame != null && !frame.isEmpty()) {
                app.graphics.width = frame.width();
                app.graphics.height = frame.height();
            }
            app.create();
        }
    }

    @Override
    public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        super.onSurfaceChanged(holder, format, width, height);
        app.resize(width, height);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (visible) {
            a();
        } else {
            b();
        }
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        if (app != null) {
            app.touch(event);
        }
    }

    @Override
    public void onDestroy() {
        b();
        super.onDestroy();
    }

    /** Resume. */
    public void a() {
        if (app != null && !resumed) {
            resumed = true;
            app.resume();
        }
    }

    /** Pause. */
    public void b() {
        if (resumed) {
            resumed = false;
            app.pause();
        }
    }
}
