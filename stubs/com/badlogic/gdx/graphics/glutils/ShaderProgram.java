// Stand-in for the engine's shader program: keeps its sources, by uniform name the values set, and
// whether it was disposed.
// Locations are indexes into the declared attributes/uniforms; an undeclared name is -1.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.math.Matrix4;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Here any uniform declared in either source gets a location, unlike OpenGL, which gives -1 to a
 * uniform the linked program does not use.
 */
public class ShaderProgram {
    public static boolean pedantic;
    private static final Pattern DECLARATION =
            Pattern.compile("\\b(attribute|uniform)\\s+(?:(?:lowp|mediump|highp)\\s+)?\\w+\\s+([^;]+);");

    public final String vertex, fragment;
    public final Map<String, Object> values = new HashMap<>();
    public int begins;
    public boolean bound, disposed;
    private final List<String> attributes = new ArrayList<>(), uniforms = new ArrayList<>();

    public ShaderProgram(String vertex, String fragment) {
        this.vertex = vertex;
        this.fragment = fragment;
        Matcher m = DECLARATION.matcher(vertex + "\n" + fragment);
        while (m.find()) {
            List<String> names = m.group(1).equals("attribute") ? attributes : uniforms;
            for (String name : m.group(2).split(",")) {
                name = name.replaceAll("\\[.*", "").trim();
                if (!names.contains(name)) {
                    names.add(name);
                }
            }
        }
    }

    public int getAttributeLocation(String name) {
        return attributes.indexOf(name);
    }

    public int getUniformLocation(String name) {
        return uniforms.indexOf(name);
    }

    public void begin() {
        begins++;
        bound = true;
    }

    public void end() {
        bound = false;
    }

    /** Dispose. */
    public void dispose() {
        disposed = true;
    }

    public void setUniformMatrix(int location, Matrix4 matrix) {
        set(location, matrix.val.clone());
    }

    public void setUniformf(int location, float value) {
        set(location, value);
    }

    public void setUniformi(int location, int value) {
        set(location, value);
    }

    private void set(int location, Object value) {
        if (location != -1) {
            values.put(uniforms.get(location), value);
        }
    }
}
