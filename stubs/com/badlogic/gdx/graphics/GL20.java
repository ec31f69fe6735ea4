// Stand-in for the engine's GL device: counts each call, keeps its last arguments, the enabled
// capabilities and the texture bound to each unit.
package com.badlogic.gdx.graphics;

import java.nio.Buffer;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class GL20 {
    public static final int GL_POINTS = 0, GL_TRIANGLES = 4, GL_SRC_ALPHA = 770, GL_ONE_MINUS_SRC_ALPHA = 771,
            GL_FRONT = 1028, GL_CULL_FACE = 2884, GL_BLEND = 3042, GL_TEXTURE_2D = 3553, GL_FLOAT = 5126,
            GL_COLOR_BUFFER_BIT = 16384;

    public final Map<String, Integer> counts = new HashMap<>();
    public final Map<String, Object[]> last = new HashMap<>();
    public final Set<Integer> enabled = new HashSet<>();
    public final Map<Integer, Object> textures = new HashMap<>();

    /**
     * Each GL call here only counts its name and keeps its arguments, drawing nothing. In libGDX,
     * GL20 calls reach OpenGL ES. Only the enabled set and texture units keep extra state.
     */
    private void record(String name, Object... args) {
        counts.merge(name, 1, Integer::sum);
        last.put(name, args);
    }

    public int count(String name) {
        return counts.getOrDefault(name, 0);
    }

    public void glEnable(int cap) {
        enabled.add(cap);
        record("glEnable", cap);
    }

    public void glCullFace(int mode) {
        record("glCullFace", mode);
    }

    public void glViewport(int x, int y, int width, int height) {
        record("glViewport", x, y, width, height);
    }

    public void glClearColor(float red, float green, float blue, float alpha) {
        record("glClearColor", red, green, blue, alpha);
    }

    public void glClear(int mask) {
        record("glClear", mask);
    }

    public void glBlendFunc(int sfactor, int dfactor) {
        record("glBlendFunc", sfactor, dfactor);
    }

    public void glEnableVertexAttribArray(int index) {
        record("glEnableVertexAttribArray", index);
    }

    public void glVertexAttribPointer(int index, int size, int type, boolean normalized, int stride, Buffer buffer) {
        record("glVertexAttribPointer", index, size, type, normalized, stride, buffer);
    }

    public void glDrawArrays(int mode, int first, int count) {
        record("glDrawArrays", mode, first, count);
    }

    public void glDisableVertexAttribArray(int index) {
        record("glDisableVertexAttribArray", index);
    }

    public void bindTexture(int unit, Object texture) {
        textures.put(unit, texture);
    }
}
