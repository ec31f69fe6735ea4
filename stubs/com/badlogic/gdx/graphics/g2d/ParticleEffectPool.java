// Stand-in for the engine's particle effect pool: hands out started copies of one effect and takes
// them back, counting both.
package com.badlogic.gdx.graphics.g2d;

import java.util.ArrayDeque;

public class ParticleEffectPool {
    final ParticleEffect effect;
    private final int max;
    private final ArrayDeque<PooledEffect> free = new ArrayDeque<>();
    public int obtained, freed;

    public ParticleEffectPool(ParticleEffect effect, int initial, int max) {
        this.effect = effect;
        this.max = max;
    }

    public PooledEffect obtain() {
        PooledEffect e = free.isEmpty() ? new PooledEffect(this) : free.pop();
        e.elapsed = 0f;
        obtained++;
        return e;
    }

    void free(PooledEffect e) {
        freed++;
        if (free.size() < max) {
            free.push(e);
        }
    }

    /**
     * Stand-in for the engine's pooled particle effect: a position and the time it has run; complete
     * once that reaches the effect's duration.
     */
    public static class PooledEffect {
        private final ParticleEffectPool pool;
        public float x, y, elapsed;

        PooledEffect(ParticleEffectPool pool) {
            this.pool = pool;
        }

        public void setPosition(float x, float y) {
            this.x = x;
            this.y = y;
        }

        public void draw(SpriteBatch batch, float delta) {
            elapsed += delta;
            batch.draws++;
        }

        public boolean isComplete() {
            return elapsed >= pool.effect.duration;
        }

        public void free() {
            pool.free(this);
        }
    }
}
