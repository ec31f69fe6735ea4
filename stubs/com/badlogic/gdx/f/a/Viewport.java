// Stand-in for the engine's stage viewport: keeps the screen size it was updated with.
package com.badlogic.gdx.f.a;

public class Viewport {
    public int width, height;
    public boolean centred;

    public void a(int width, int height) {
        a(width, height, false);
    }

    public void a(int width, int height, boolean centreCamera) {
        this.width = width;
        this.height = height;
        centred = centreCamera;
    }
}
