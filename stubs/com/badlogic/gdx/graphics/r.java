// Stand-in for the engine's texture: its size is read from the image file; filters and bindings
// and disposal are recorded.
package com.badlogic.gdx.graphics;

import android.graphics.BitmapFactory;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.c.a_2;

import java.io.IOException;
import java.io.InputStream;

public class r {
    static com.badlogic.gdx.a.f assetManager;

    private final int width, height;
    public t minFilter, magFilter;
    public boolean disposed;

    /** Reads the image's size; throws when the file cannot be opened or is no image. */
    public r(a_2 file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = file.b()) {
            if (in == null) {
                throw new RuntimeException("Cannot open " + file.path);
            }
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new RuntimeException("Not an image: " + file.path);
        }
        width = options.outWidth;
        height = options.outHeight;
    }

    /** A texture of the given size with no file (a frame buffer's colour texture). */
    public r(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static void a(com.badlogic.gdx.a.f manager) {
        assetManager = manager;
    }

    public void a(t min, t mag) {
        minFilter = min;
        magFilter = mag;
    }

    public int e() {
        return width;
    }

    public int f() {
        return height;
    }

    /** Dispose. */
    public void d() {
        disposed = true;
    }

    public void a(int unit) {
        Gdx.g.bindTexture(unit, this);
    }
}
