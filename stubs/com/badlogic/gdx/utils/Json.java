// Stands in for the engine's JSON mapper: a new object whose fields are set from a JSON object's keys.
package com.badlogic.gdx.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.Iterator;

public class Json {
    public <T> T fromJson(Class<T> type, String json) {
        try {
            JSONObject object = new JSONObject(json);
            T result = type.getDeclaredConstructor().newInstance();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Field field = type.getDeclaredField(key);
                field.setAccessible(true);
                // Sets the org.json value as is; libGDX converts it to the field's type.
                field.set(result, object.get(key));
            }
            return result;
        } catch (ReflectiveOperationException | JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
