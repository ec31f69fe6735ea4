// Stand-in for the engine's texture: its size is read from the image file; filters and bindings
// and disposal are recorded.
package com.badlogic.gdx.graphics;

import android.graphics.BitmapFactory;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;

import java.io.IOException;
import java.io.InputStream;

public class Texture {
    static AssetManager assetManager;

    private final int width, height;
    public TextureFilter minFilter, magFilter;
    public boolean disposed;

    /** Reads the image's size; throws when the file cannot be opened or is no image. */
    public Texture(FileHandle file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = file.read()) {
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
    public Texture(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static void setAssetManager(AssetManager manager) {
        assetManager = manager;
    }

    public void setFilter(TextureFilter min, TextureFilter mag) {
        minFilter = min;
        magFilter = mag;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** Dispose. */
    public void dispose() {
        disposed = true;
    }

    public void bind(int unit) {
        Gdx.gl.bindTexture(unit, this);
    }

    public enum TextureFilter {
        Linear, Nearest
    }
}
