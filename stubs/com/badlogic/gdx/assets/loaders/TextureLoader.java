// Stand-in for the engine's texture loader: only its load parameters, the minification and
// magnification filters.
package com.badlogic.gdx.assets.loaders;

import com.badlogic.gdx.graphics.Texture.TextureFilter;

public class TextureLoader {
    public static class TextureParameter {
        public TextureFilter minFilter, magFilter;
    }
}
