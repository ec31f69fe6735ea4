// Stand-in for the engine's daydream service: runs an app sized to the display while dreaming;
// touches reach its input only when the dream is interactive.
package com.badlogic.gdx.backends.android;

import android.service.dreams.DreamService;
import android.view.MotionEvent;

import com.badlogic.gdx.ApplicationListener;

public abstract class AndroidDaydream extends DreamService {
    public App app;

    public void initialize(ApplicationListener listener, AndroidApplicationConfiguration config) {
        app = new App(listener, this);
        app.create();
        app.resize(app.graphics.width, app.graphics.height);
        app.resume();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (!isInteractive()) {
            return getWindow() != null && super.dispatchTouchEvent(event);
        }
        if (app != null) {
            app.touch(event);
        }
        return true;
    }

    @Override
    public void onDreamingStopped() {
        super.onDreamingStopped();
        if (app != null) {
            app.pause();
        }
    }
}
