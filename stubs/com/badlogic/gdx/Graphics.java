// Stand-in for the engine's graphics device: surface size, frame delta and density, set by the backend.
package com.badlogic.gdx;

public class Graphics {
    public int width, height;
    public float delta, density;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float getDeltaTime() {
        return delta;
    }

    public float getDensity() {
        return density;
    }
}
