// Stand-in for the engine's Android app: one listener with its own devices, driven by the
// wallpaper engines or the daydream. Frames run on the main looper every ~16 ms while resumed.
package com.badlogic.gdx.backends.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.GL;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.c_2;

public class App {
    static final long FRAME_MS = 16;

    public final c_2 listener;
    public final Graphics graphics = new Graphics();
    public final Input input = new Input();
    public final Files files;
    public final Audio audio = new Audio();
    public final GL gl = new GL();
    public boolean created;
    public int frames;
    private int resumed;
    private long lastFrame;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable frame = this::frame;

    App(c_2 listener, Context context) {
        this.listener = listener;
        files = new Files(context);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        graphics.width = metrics.widthPixels;
        graphics.height = metrics.heightPixels;
        graphics.density = metrics.density;
    }

    /** Points the statics at this app's devices; false when there is no listener to call. */
    private boolean use() {
        Gdx.b = graphics;
        Gdx.c = audio;
        Gdx.d = input;
        Gdx.e = files;
        Gdx.g = gl;
        return listener != null;
    }

    void create() {
        if (!created) {
            created = true;
            if (use()) {
                listener.a();
            }
        }
    }

    void resize(int width, int height) {
        graphics.width = width;
        graphics.height = height;
        if (use()) {
            listener.a(width, height);
        }
    }

    /** Counts resumers: the first resumes the listener and starts frames. */
    void resume() {
        if (resumed++ == 0) {
            if (use()) {
                listener.d();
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
                listener.c();
            }
        }
    }

    private void frame() {
        long now = SystemClock.uptimeMillis();
        graphics.delta = (now - lastFrame) / 1000f;
        lastFrame = now;
        frames++;
        if (use()) {
            listener.b();
        }
        handler.postDelayed(frame, FRAME_MS);
    }

    void touch(MotionEvent event) {
        use();
        input.touch(event);
    }
}
