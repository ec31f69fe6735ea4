// Stand-in for the engine's action factory.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Actions {
    /** Repeats the action forever, restarting it after each completion (at most one per act). */
    public static Action forever(Action action) {
        return new Action() {
            @Override
            public void setActor(Actor actor) {
                super.setActor(actor);
                action.setActor(actor);
            }

            @Override
            public boolean act(float delta) {
                if (action.act(delta)) {
                    action.restart();
                }
                return false;
            }
        };
    }

    /** Runs first, then second (the next act after first completes). */
    public static Action sequence(Action first, Action second) {
        return new Action() {
            private int index;

            @Override
            public void setActor(Actor actor) {
                super.setActor(actor);
                first.setActor(actor);
                second.setActor(actor);
            }

            @Override
            public boolean act(float delta) {
                // Once complete, a further act runs the second action again here, unlike the
                // engine's sequence, which then returns true at once.
                if ((index == 0 ? first : second).act(delta)) {
                    index++;
                }
                return index > 1;
            }

            @Override
            public void restart() {
                index = 0;
                first.restart();
                second.restart();
            }
        };
    }

    /** Rotates by degrees at once. */
    public static Action rotateBy(float degrees) {
        return new Action() {
            @Override
            public boolean act(float delta) {
                actor.rotation += degrees;
                return true;
            }
        };
    }

    public static Action run(Runnable runnable) {
        return new Action() {
            @Override
            public boolean act(float delta) {
                runnable.run();
                return true;
            }
        };
    }

    /** Fades in (alpha to 1). */
    public static Action fadeIn(float duration) {
        return alphaTo(1f, duration);
    }

    /** Fades out (alpha to 0). */
    public static Action fadeOut(float duration) {
        return alphaTo(0f, duration);
    }

    private static Action alphaTo(float alpha, float duration) {
        return new Timed(duration, null) {
            private float start;

            @Override
            void begin() {
                start = actor.color[3];
            }

            @Override
            void update(float progress) {
                actor.color[3] = start + (alpha - start) * progress;
            }
        };
    }

    public static Action moveTo(float x, float y, float duration) {
        return moveTo(x, y, duration, null);
    }

    public static Action moveTo(float x, float y, float duration, Interpolation interpolation) {
        return new Timed(duration, interpolation) {
            private float startX, startY;

            @Override
            void begin() {
                startX = actor.x;
                startY = actor.y;
            }

            @Override
            void update(float progress) {
                actor.setPosition(startX + (x - startX) * progress, startY + (y - startY) * progress);
            }
        };
    }

    /** Moves by (dx, dy), adding each step's share so other moves of the actor are kept. */
    public static Action moveBy(float dx, float dy, float duration) {
        return new Timed(duration, null) {
            private float done;

            @Override
            void begin() {
                done = 0f;
            }

            @Override
            void update(float progress) {
                actor.setPosition(actor.x + dx * (progress - done), actor.y + dy * (progress - done));
                done = progress;
            }
        };
    }

    public static Action scaleTo(float scaleX, float scaleY, float duration) {
        return new Timed(duration, null) {
            private float startX, startY;

            @Override
            void begin() {
                startX = actor.scaleX;
                startY = actor.scaleY;
            }

            @Override
            void update(float progress) {
                actor.scaleX = startX + (scaleX - startX) * progress;
                actor.scaleY = startY + (scaleY - startY) * progress;
            }
        };
    }
}
