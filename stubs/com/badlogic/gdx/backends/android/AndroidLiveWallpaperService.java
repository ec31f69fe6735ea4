// Stand-in for the engine's live wallpaper service: holds the one app its engines share.
package com.badlogic.gdx.backends.android;

import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.badlogic.gdx.ApplicationListener;

public abstract class AndroidLiveWallpaperService extends WallpaperService {
    public App app;

    /** Called once, when the first engine's surface is created; subclasses start the app here. */
    public void onCreateApplication() {
    }

    public void initialize(ApplicationListener listener, AndroidApplicationConfiguration config) {
        app = new App(listener, this);
    }

    /**
     * The wallpaper engine: creates the service's app on its first surface,
     * resizes it on surface changes, resumes/pauses it with visibility and passes touches to its input.
     */
    public class AndroidWallpaperEngine extends Engine {
        final AndroidLiveWallpaperService service = AndroidLiveWallpaperService.this;
        App app;
        private boolean resumed;

        @Override
        public void onCreate(SurfaceHolder holder) {
            super.onCreate(holder);
            setTouchEventsEnabled(true);
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            if (service.app == null) {
                service.onCreateApplication();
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
                onResume();
            } else {
                onPause();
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
            onPause();
            super.onDestroy();
        }

        /** Resume. */
        public void onResume() {
            if (app != null && !resumed) {
                resumed = true;
                app.resume();
            }
        }

        /** Pause. */
        public void onPause() {
            if (resumed) {
                resumed = false;
                app.pause();
            }
        }
    }
}
