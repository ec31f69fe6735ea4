// Stand-in for the engine's 4x4 matrix: 16 values in column-major order.
package com.badlogic.gdx.math;

import java.util.Arrays;

public class Matrix4 {
    public final float[] val = new float[16];

    public Matrix4() {
        val[0] = val[5] = val[10] = val[15] = 1f;
    }

    public Matrix4(float[] values) {
        set(values);
    }

    public void set(float[] values) {
        System.arraycopy(values, 0, val, 0, 16);
    }

    /** Orthographic projection of the rectangle (x, y, width, height), depth 0..1. */
    public void setToOrtho2D(float x, float y, float width, float height) {
        Arrays.fill(val, 0f);
        val[0] = 2f / width;
        val[5] = 2f / height;
        val[10] = -2f;
        val[12] = -(2f * x + width) / width;
        val[13] = -(2f * y + height) / height;
        val[14] = -1f;
        val[15] = 1f;
    }
}
