// Stand-in for the engine's interpolation: maps progress 0..1 to eased progress.
package com.badlogic.gdx.math;

public interface Interpolation {
    /** Smooth ease in and out. */
    Interpolation smooth = t -> t * t * (3f - 2f * t);

    float apply(float t);
}
