// Stands in for the engine's JSON value: a node with named (object) or indexed (array) children.
package com.badlogic.gdx.utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class t implements Iterable<t> {
    public t b;
    public int f;
    private final String name;
    private final Object value;
    private final List<t> children = new ArrayList<>();

    t(String name, Object value) {
        this.name = name;
        this.value = value;
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                children.add(new t(key, object.opt(key)));
            }
        } else if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++)
                children.add(new t(null, array.opt(i)));
        }
        f = children.size();
        b = f > 0 ? children.get(0) : null;
    }

    public t a(String name) {
        for (t child : children)
            if (name.equals(child.name))
                return child;
        return null;
    }

    public t a(int index) {
        return children.get(index);
    }

    public String a() {
        return String.valueOf(value);
    }

    @Override
    public Iterator<t> iterator() {
        return children.iterator();
    }

    @Override
    public String toString() {
        return value instanceof String ? JSONObject.quote((String) value) : value.toString();
    }
}
