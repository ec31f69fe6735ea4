// Stand-in for the engine's frame buffer: records begin/end and has a colour texture of its size.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.graphics.o;
import com.badlogic.gdx.graphics.r;

public class d {
    public final r texture;
    public int begins;
    public boolean bound;

    public d(o format, int width, int height, boolean depth) {
        texture = new r(width, height);
    }

    public void f() {
        begins++;
        bound = true;
    }

    public void h() {
        bound = false;
    }

    public r i() {
        return texture;
    }
}
