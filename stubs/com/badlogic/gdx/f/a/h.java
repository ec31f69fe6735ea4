// Stand-in for the engine's stage: acts its actors and counts draws.
package com.badlogic.gdx.f.a;

import java.util.ArrayList;

public class h {
    public final ArrayList<Actor> actors = new ArrayList<>();
    private final Viewport viewport = new Viewport();
    public int draws;

    public void a(float delta) {
        for (Actor actor : actors.toArray(new Actor[0])) {
            actor.act(delta);
        }
    }

    public void a() {
        draws++;
    }

    public void b(Actor actor) {
        actors.add(actor);
    }

    public void d() {
        actors.clear();
    }

    public void e() {
    }

    public Viewport f() {
        return viewport;
    }
}
