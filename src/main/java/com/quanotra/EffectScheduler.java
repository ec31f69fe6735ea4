/*
 * Keeps one rate level per effect and turns the highest into a shared frame delay. adjustEffect
 * writes the effect's level through setLevel, then rescans all seven slots and sets frameDelay in
 * milliseconds.
 */
package com.quanotra;

public final class EffectScheduler {
    public static long frameDelay = 16;
    public static int[] effectLevels = new int[]{10, 10, 10, 10, 10, 10, 10};

    /**
     * Overwrites the slot with its factor times delta, so delta 1 stores the factor and -1 its
     * negative. Slots follow EffectType order.
     */
    public static void setLevel(EffectType effect, int delta) {
        switch (effect) {
            case scroll:
                effectLevels[0] = 50 * delta;
                break;
            case parallax:
                effectLevels[1] = 45 * delta;
                break;
            case autoBG:
                effectLevels[2] = 15 * delta;
                break;
            case ripple:
                effectLevels[3] = 45 * delta;
                break;
            case autoColor:
                effectLevels[4] = 10 * delta;
                break;
            case light:
                effectLevels[5] = 40 * delta;
                break;
            case particle:
                effectLevels[6] = 30 * delta;
                break;
        }
    }

    public static void adjustEffect(EffectType effect, boolean start) {
        int maxFps = 10;
        if (start) {
            setLevel(effect, 1);
        } else {
            setLevel(effect, -1);
        }
        for (int level : effectLevels) {
            if (level > maxFps) {
                maxFps = level;
            }
        }
        // maxFps starts at 10, so negatives left by stopped effects never win and the divisor
        // stays positive. With integer division, ripple alone gives 1000 / 45 = 22 ms, and nothing
        // above 10 gives 100 ms.
        frameDelay = 1000 / maxFps;
    }
}
