// Stand-in for the engine's pooled particle effect: a position and the time it has run; complete
// once that reaches the effect's duration.
package com.badlogic.gdx.graphics.g2d;

public class i {
    private final h pool;
    public float x, y, elapsed;

    i(h pool) {
        this.pool = pool;
    }

    public void a(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void a(x batch, float delta) {
        elapsed += delta;
        batch.draws++;
    }

    public boolean b() {
        return elapsed >= pool.effect.duration;
    }

    public void d() {
        pool.free(this);
    }
}
