// Stand-in for the engine's Android app: one listener with its own devices, driven by the
// wallpaper engines or the daydream. Frames run on the main looper every ~16 ms while resumed.
package com.badlogic.gdx.backends.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;

public class App {
    static final long FRAME_MS = 16;

    public final ApplicationListener listener;
    public final Graphics graphics = new Graphics();
    public final Input input = new Input();
    public final Files files;
    public final Audio audio = new Audio();
    public final GL20 gl = new GL20();
    public boolean created;
    public int frames;
    private int resumed;
    private long lastFrame;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable frame = this::frame;

    App(ApplicationListener listener, Context context) {
        this.listener = listener;
        files = new Files(context);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        graphics.width = metrics.widthPixels;
        graphics.height = metrics.heightPixels;
        graphics.density = metrics.density;
    }

    /** Points the statics at this app's devices; false when there is no listener to call. */
    private boolean use() {
        Gdx.graphics = graphics;
        Gdx.audio = audio;
        Gdx.input = input;
        Gdx.files = files;
        Gdx.gl = gl;
        return listener != null;
    }

    void create() {
        if (!created) {
            created = true;
            if (use()) {
                listener.create();
            }
        }
    }

    void resize(int width, int height) {
        graphics.width = width;
        graphics.height = height;
        if (use()) {
            listener.resize(width, height);
        }
    }

    /** Counts resumers: the first resumes the listener and starts frames. */
    void resume() {
        if (resumed++ == 0) {
            if (use()) {
                listener.resume();
            }
            lastFrame = SystemClock.uptimeMillis();
            handler.postDelayed(frame, FRAME_MS);
        }
    }

    /** The last pauser stops frames and pauses the listener. */
    void pause() {
        if (--resumed == 0) {
            handler.removeCallbacks(frame);
            if (use()) {
                listener.pause();
            }
        }
    }

    private void frame() {
        long now = SystemClock.uptimeMillis();
        graphics.delta = (now - lastFrame) / 1000f;
        lastFrame = now;
        frames++;
        if (use()) {
            listener.render();
        }
        handler.postDelayed(frame, FRAME_MS);
    }

    void touch(MotionEvent event) {
        use();
        input.touch(event);
    }
}
