// Stand-in for the engine's scene actor base: position, size, origin, scale, rotation, colour and
// running actions (removed once complete).
package com.badlogic.gdx.scenes.scene2d;

import java.util.ArrayList;

public class Actor {
    public float x, y, width, height, originX, originY, scaleX = 1f, scaleY = 1f, rotation;
    public final float[] color = {1f, 1f, 1f, 1f};
    public final ArrayList<Action> actions = new ArrayList<>();

    public void act(float delta) {
        for (Action action : actions.toArray(new Action[0])) {
            if (action.act(delta)) {
                // A completed action keeps its actor here; the engine's actor also sets that
                // action's actor to null when removing it.
                actions.remove(action);
            }
        }
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public void addAction(Action action) {
        action.setActor(this);
        actions.add(action);
    }

    public void clearActions() {
        actions.clear();
    }
}
