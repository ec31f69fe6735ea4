// Stand-in for the engine's interpolation: maps progress 0..1 to eased progress.
package com.badlogic.gdx.math;

public interface d {
    /** Smooth ease in and out. */
    d q = t -> t * t * (3f - 2f * t);

    float a(float t);
}
