// Stand-in for the engine's timed action base: runs begin() once, then update(progress 0..1)
// each act until its duration has passed.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;

abstract class Timed extends Action {
    private final float duration;
    private final Interpolation interpolation;
    private float time;
    private boolean began;

    Timed(float duration, Interpolation interpolation) {
        this.duration = duration;
        this.interpolation = interpolation;
    }

    void begin() {
    }

    abstract void update(float progress);

    @Override
    public boolean act(float delta) {
        // There is no guard once complete: a later act updates again, unlike the engine's temporal
        // action, which then returns true at once.
        if (!began) {
            began = true;
            begin();
        }
        time += delta;
        float progress = duration <= 0f ? 1f : Math.min(1f, time / duration);
        update(interpolation == null ? progress : interpolation.apply(progress));
        return time >= duration;
    }

    @Override
    public void restart() {
        time = 0f;
        began = false;
    }
}
