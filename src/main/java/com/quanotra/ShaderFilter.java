/*
 * Optional fragment stages: a colour matrix multiply and a brightness scale.
 */
package com.quanotra;

public enum ShaderFilter {
    color,
    brightness
}
