// Stand-in for the engine's 2D vector (only used as a type).
package com.badlogic.gdx.math;

public class Vector2 {
}
