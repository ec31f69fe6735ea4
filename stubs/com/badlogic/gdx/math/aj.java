// Stand-in for the engine's 3D vector under its renamed name.
package com.badlogic.gdx.math;

public class aj extends Vector3 {
    public aj() {
    }

    public aj(float x, float y, float z) {
        a(x, y, z);
    }
}
