// Stand-in for the engine's random helpers.
package com.badlogic.gdx.math;

import java.util.Random;

public class MathUtils {
    private static final Random RANDOM = new Random();

    /** Random int in 0..n inclusive. */
    public static int random(int n) {
        return RANDOM.nextInt(n + 1);
    }

    /** Random float between min and max (either order). */
    public static float random(float min, float max) {
        return min + RANDOM.nextFloat() * (max - min);
    }
}
