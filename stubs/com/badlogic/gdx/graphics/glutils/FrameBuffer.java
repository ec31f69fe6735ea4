// Stand-in for the engine's frame buffer: records begin/end and has a colour texture of its size.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;

public class FrameBuffer {
    public final Texture texture;
    public int begins;
    public boolean bound;

    /**
     * Format and depth are ignored; no GL buffers are made.
     */
    public FrameBuffer(Format format, int width, int height, boolean depth) {
        texture = new Texture(width, height);
    }

    public void begin() {
        begins++;
        bound = true;
    }

    public void end() {
        bound = false;
    }

    public Texture getColorBufferTexture() {
        return texture;
    }
}
