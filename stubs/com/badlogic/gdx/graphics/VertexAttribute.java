// Stand-in for the engine's vertex attribute description.
package com.badlogic.gdx.graphics;

public class VertexAttribute {
    public final int usage, components;
    public final String alias;

    public VertexAttribute(int usage, int components, String alias) {
        this.usage = usage;
        this.components = components;
        this.alias = alias;
    }

    /** Two texture coordinates of the given unit. */
    public static VertexAttribute TexCoords(int unit) {
        return new VertexAttribute(16, 2, "a_texCoord" + unit);
    }
}
