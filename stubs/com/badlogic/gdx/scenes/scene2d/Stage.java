// Stand-in for the engine's stage: acts its actors and counts draws.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.utils.viewport.Viewport;

import java.util.ArrayList;

public class Stage {
    public final ArrayList<Actor> actors = new ArrayList<>();
    private final Viewport viewport = new Viewport();
    public int draws;

    public void act(float delta) {
        for (Actor actor : actors.toArray(new Actor[0])) {
            actor.act(delta);
        }
    }

    public void draw() {
        // This only counts; the engine's stage renders its actors.
        draws++;
    }

    public void addActor(Actor actor) {
        actors.add(actor);
    }

    public void clear() {
        actors.clear();
    }

    public void unfocusAll() {
    }

    public Viewport getViewport() {
        return viewport;
    }
}
