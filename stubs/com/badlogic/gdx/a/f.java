// Stand-in for the engine's asset manager: queues textures by name and loads them through its
// resolver, one per update or all at once; clearing it disposes what it loaded.
package com.badlogic.gdx.a;

import com.badlogic.gdx.a.a.ab;
import com.badlogic.gdx.a.a.h;
import com.badlogic.gdx.graphics.r;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class f {
    private final h resolver;
    private final LinkedHashMap<String, ab> queue = new LinkedHashMap<>();
    private final Map<String, Object> loaded = new HashMap<>();

    public f(h resolver) {
        this.resolver = resolver;
    }

    /** Queues a texture (the only type loaded). */
    public void a(String name, Class<?> type, ab params) {
        if (!loaded.containsKey(name)) {
            queue.put(name, params);
        }
    }

    /** Loads the next queued item; true when nothing is left to load. */
    public boolean a() {
        if (!queue.isEmpty()) {
            String name = queue.keySet().iterator().next();
            ab params = queue.remove(name);
            r texture = new r(resolver.a(name));
            if (params != null) {
                texture.a(params.f, params.g);
            }
            loaded.put(name, texture);
        }
        return queue.isEmpty();
    }

    public void b() {
        while (!a()) {
        }
    }

    public boolean c(String name) {
        return loaded.containsKey(name);
    }

    /** Clear: unloads and disposes every loaded texture and drops the queue. */
    public void e() {
        for (Object texture : loaded.values()) {
            ((r) texture).d();
        }
        loaded.clear();
        queue.clear();
    }

    /** Dispose: clears; the manager is not used again. */
    public void d() {
        e();
    }

    @SuppressWarnings("unchecked")
    public <T> T a(String name) {
        return (T) loaded.get(name);
    }
}
