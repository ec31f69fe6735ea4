// Stand-in for the engine's mesh: keeps copies of its vertices and indices and counts renders.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public class Mesh {
    public final VertexAttribute[] attributes;
    public float[] vertices;
    public short[] indices;
    public int renders, primitive;
    public ShaderProgram shader;

    public Mesh(boolean isStatic, int maxVertices, int maxIndices, VertexAttribute... attributes) {
        this.attributes = attributes;
    }

    public void setVertices(float[] vertices) {
        this.vertices = vertices.clone();
    }

    public void setIndices(short[] indices) {
        this.indices = indices.clone();
    }

    /**
     * This stub only records the shader and primitive and counts the call, whereas libGDX draws
     * the mesh.
     */
    public void render(ShaderProgram shader, int primitive) {
        this.shader = shader;
        this.primitive = primitive;
        renders++;
    }
}
