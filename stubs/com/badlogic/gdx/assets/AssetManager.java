// Stand-in for the engine's asset manager: queues textures by name and loads them through its
// resolver, one per update or all at once; clearing it disposes what it loaded.
package com.badlogic.gdx.assets;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.TextureLoader.TextureParameter;
import com.badlogic.gdx.graphics.Texture;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class AssetManager {
    private final FileHandleResolver resolver;
    private final LinkedHashMap<String, TextureParameter> queue = new LinkedHashMap<>();
    private final Map<String, Object> loaded = new HashMap<>();

    public AssetManager(FileHandleResolver resolver) {
        this.resolver = resolver;
    }

    /** Queues a texture (the only type loaded). */
    public void load(String name, Class<?> type, TextureParameter params) {
        // A name already loaded is ignored here; libGDX counts another reference.
        if (!loaded.containsKey(name)) {
            queue.put(name, params);
        }
    }

    /** Loads the next queued item; true when nothing is left to load. */
    public boolean update() {
        if (!queue.isEmpty()) {
            String name = queue.keySet().iterator().next();
            TextureParameter params = queue.remove(name);
            Texture texture = new Texture(resolver.resolve(name));
            if (params != null) {
                texture.setFilter(params.minFilter, params.magFilter);
            }
            loaded.put(name, texture);
        }
        return queue.isEmpty();
    }

    public void finishLoading() {
        while (!update()) {
        }
    }

    public boolean isLoaded(String name) {
        return loaded.containsKey(name);
    }

    /** Clear: unloads and disposes every loaded texture and drops the queue. */
    public void clear() {
        for (Object texture : loaded.values()) {
            ((Texture) texture).dispose();
        }
        loaded.clear();
        queue.clear();
    }

    /** Dispose: clears; the manager is not used again. */
    public void dispose() {
        clear();
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String name) {
        // A name not loaded gives null; libGDX throws.
        return (T) loaded.get(name);
    }
}
