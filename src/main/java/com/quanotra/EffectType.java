/*
 * Seven effects, which EffectScheduler maps in this order to its level slots.
 */
package com.quanotra;

public enum EffectType {
    scroll,
    parallax,
    autoBG,
    ripple,
    autoColor,
    light,
    particle
}
