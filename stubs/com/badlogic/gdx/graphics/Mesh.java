// Stand-in for the engine's mesh: keeps copies of its vertices and indices and counts renders.
package com.badlogic.gdx.graphics;

public class Mesh {
    public final VertexAttribute[] attributes;
    public float[] vertices;
    public short[] indices;
    public int renders, primitive;
    public com.badlogic.gdx.graphics.glutils.r shader;

    public Mesh(boolean isStatic, int maxVertices, int maxIndices, VertexAttribute... attributes) {
        this.attributes = attributes;
    }

    public void a(float[] vertices) {
        this.vertices = vertices.clone();
    }

    public void a(short[] indices) {
        this.indices = indices.clone();
    }

    public void a(com.badlogic.gdx.graphics.glutils.r shader, int primitive) {
        this.shader = shader;
        this.primitive = primitive;
        renders++;
    }
}
