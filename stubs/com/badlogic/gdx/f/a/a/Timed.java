// Stand-in for the engine's timed action base: runs begin() once, then update(progress 0..1)
// each act until its duration has passed.
package com.badlogic.gdx.f.a.a;

import com.badlogic.gdx.f.a.Action;
import com.badlogic.gdx.math.d;

abstract class Timed extends Action {
    private final float duration;
    private final d interpolation;
    private float time;
    private boolean began;

    Timed(float duration, d interpolation) {
        this.duration = duration;
        this.interpolation = interpolation;
    }

    void begin() {
    }

    abstract void update(float progress);

    @Override
    public boolean act(float delta) {
        if (!began) {
            began = true;
            begin();
        }
        time += delta;
        float progress = duration <= 0f ? 1f : Math.min(1f, time / duration);
        update(interpolation == null ? progress : interpolation.a(progress));
        return time >= duration;
    }

    @Override
    public void restart() {
        time = 0f;
        began = false;
    }
}
