// Stands in for the engine's JSON value: a node with named (object) or indexed (array) children.
package com.badlogic.gdx.utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class JsonValue implements Iterable<JsonValue> {
    public JsonValue child;
    public int size;
    private final String name;
    private final Object value;
    private final List<JsonValue> children = new ArrayList<>();

    JsonValue(String name, Object value) {
        this.name = name;
        this.value = value;
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                children.add(new JsonValue(key, object.opt(key)));
            }
        } else if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++)
                children.add(new JsonValue(null, array.opt(i)));
        }
        size = children.size();
        child = size > 0 ? children.get(0) : null;
    }

    public JsonValue get(String name) {
        for (JsonValue child : children)
            if (name.equals(child.name))
                return child;
        return null;
    }

    public JsonValue get(int index) {
        // An index past the end throws here; the engine's JsonValue returns null.
        return children.get(index);
    }

    public String asString() {
        return String.valueOf(value);
    }

    @Override
    public Iterator<JsonValue> iterator() {
        return children.iterator();
    }

    @Override
    public String toString() {
        return value instanceof String ? JSONObject.quote((String) value) : value.toString();
    }
}
