// Stand-in for the engine's pixmap: only its pixel formats.
package com.badlogic.gdx.graphics;

public class Pixmap {
    public enum Format {
        RGBA8888
    }
}
