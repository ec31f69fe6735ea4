// Stand-in for the engine's pixel format.
package com.badlogic.gdx.graphics;

public enum o {
    RGBA8888
}
