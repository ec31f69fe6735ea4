// Stand-in for the engine's 3D vector.
package com.badlogic.gdx.math;

/**
 * Here set and add return void, not the vector for chaining as in the engine.
 */
public class Vector3 {
    public float x, y, z;

    public Vector3() {
    }

    public Vector3(float x, float y, float z) {
        set(x, y, z);
    }

    public void set(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void add(float x, float y, float z) {
        this.x += x;
        this.y += y;
        this.z += z;
    }

    /** Squared distance to (x, y, z). */
    public float dst2(float x, float y, float z) {
        float dx = x - this.x, dy = y - this.y, dz = z - this.z;
        return dx * dx + dy * dy + dz * dz;
    }
}
