// Stand-in for the engine's actor group: acts its children after itself (positions are not
// transformed).
package com.badlogic.gdx.f.a;

import java.util.ArrayList;

public class e extends Actor {
    public final ArrayList<Actor> children = new ArrayList<>();

    @Override
    public void act(float delta) {
        super.act(delta);
        for (Actor child : children.toArray(new Actor[0])) {
            child.act(delta);
        }
    }

    public void b(Actor actor) {
        children.add(actor);
    }

    public void c(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public void d() {
        children.clear();
    }
}
