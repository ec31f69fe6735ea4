// Stand-in for the engine's particle effect pool: hands out started copies of one effect and takes
// them back, counting both.
package com.badlogic.gdx.graphics.g2d;

import java.util.ArrayDeque;

public class h {
    final g effect;
    private final int max;
    private final ArrayDeque<i> free = new ArrayDeque<>();
    public int obtained, freed;

    public h(g effect, int initial, int max) {
        this.effect = effect;
        this.max = max;
    }

    public i c() {
        i e = free.isEmpty() ? new i(this) : free.pop();
        e.elapsed = 0f;
        obtained++;
        return e;
    }

    void free(i e) {
        freed++;
        if (free.size() < max) {
            free.push(e);
        }
    }
}
