// Stand-in for the engine's sprite batch: a projection and counts of batches and draws.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.math.Matrix4;

public class SpriteBatch {
    private final Matrix4 projection = new Matrix4();
    public int begins, draws;
    public boolean drawing;

    /**
     * Unlike libGDX, nested begin is not rejected.
     */
    public void begin() {
        begins++;
        drawing = true;
    }

    public void end() {
        drawing = false;
    }

    public Matrix4 getProjectionMatrix() {
        return projection;
    }
}
