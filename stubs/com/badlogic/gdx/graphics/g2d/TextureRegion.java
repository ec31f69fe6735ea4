// Stand-in for the engine's texture region (only used as a type).
package com.badlogic.gdx.graphics.g2d;

public class TextureRegion {
}
