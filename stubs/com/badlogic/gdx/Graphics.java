// Stand-in for the engine's graphics device: surface size, frame delta and density, set by the backend.
package com.badlogic.gdx;

public class Graphics {
    public int width, height;
    public float delta, density;

    public int a() {
        return width;
    }

    public int b() {
        return height;
    }

    public float e() {
        return delta;
    }

    public float f() {
        return density;
    }
}
