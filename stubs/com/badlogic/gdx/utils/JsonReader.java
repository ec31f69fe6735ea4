// Stands in for the engine's JSON reader: parses text into a tree of t values with org.json.
package com.badlogic.gdx.utils;

import org.json.JSONException;
import org.json.JSONTokener;

import java.io.IOException;
import java.io.Reader;

public class JsonReader {
    public JsonValue parse(Reader reader) {
        try {
            StringBuilder text = new StringBuilder();
            char[] buffer = new char[4096];
            for (int n; (n = reader.read(buffer)) > 0; )
                text.append(buffer, 0, n);
            return new JsonValue(null, new JSONTokener(text.toString()).nextValue());
        } catch (IOException | JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
