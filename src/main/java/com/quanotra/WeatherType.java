/*
 * Four weather kinds: light, snow, rain and star.
 */
package com.quanotra;

public enum WeatherType {
    LIGHT,
    SNOW,
    RAIN,
    STAR
}
