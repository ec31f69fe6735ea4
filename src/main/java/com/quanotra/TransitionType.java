/*
 * Transitions ShaderBuilder can select, each one header and body snippet pair.
 */
package com.quanotra;

public enum TransitionType {
    normal,
    fade,
    card,
    door,
    flip,
    fold,
    grid,
    slide,
    wind,
    wipe
}
