// Stand-in for the engine's scene action base: acts on its actor over time.
package com.badlogic.gdx.scenes.scene2d;

public abstract class Action {
    protected Actor actor;

    public void setActor(Actor actor) {
        this.actor = actor;
    }

    /** Advances by delta seconds; true once complete. */
    public abstract boolean act(float delta);

    /** Makes the action run again from its start. */
    public void restart() {
    }
}
