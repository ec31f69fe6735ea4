// Stand-in for the engine's 3D vector.
package com.badlogic.gdx.math;

public class Vector3 {
    public float a, b, c;

    public void a(float x, float y, float z) {
        a = x;
        b = y;
        c = z;
    }

    public void b(float x, float y, float z) {
        a += x;
        b += y;
        c += z;
    }

    /** Squared distance to (x, y, z). */
    public float d(float x, float y, float z) {
        float dx = x - a, dy = y - b, dz = z - c;
        return dx * dx + dy * dy + dz * dz;
    }
}
