// Stand-in for the engine's actor group: acts its children after itself (positions are not
// transformed).
package com.badlogic.gdx.scenes.scene2d;

import java.util.ArrayList;

public class Group extends Actor {
    public final ArrayList<Actor> children = new ArrayList<>();

    @Override
    public void act(float delta) {
        super.act(delta);
        for (Actor child : children.toArray(new Actor[0])) {
            child.act(delta);
        }
    }

    public void addActor(Actor actor) {
        children.add(actor);
    }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public void clearChildren() {
        children.clear();
    }
}
