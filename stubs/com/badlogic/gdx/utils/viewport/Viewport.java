// Stand-in for the engine's stage viewport: keeps the screen size it was updated with.
package com.badlogic.gdx.utils.viewport;

public class Viewport {
    public int width, height;
    public boolean centred;

    public void update(int width, int height) {
        update(width, height, false);
    }

    public void update(int width, int height, boolean centreCamera) {
        this.width = width;
        this.height = height;
        centred = centreCamera;
    }
}
