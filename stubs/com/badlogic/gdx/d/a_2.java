// Stand-in for the engine's gesture detector: turns one pointer's down/move/up (screen pixels, y
// down, event times in ms) into touch down, pan, tap, pan stop and fling calls on its listener.
package com.badlogic.gdx.d;

import java.util.ArrayDeque;

public class a_2 {
    static final float TAP_SQUARE = 20f;
    static final long VELOCITY_WINDOW = 100;
    static final float FLING_SPEED = 50f;

    private final c listener;
    private final ArrayDeque<float[]> moves = new ArrayDeque<>();
    private float downX, downY, lastX, lastY;
    private long downTime;
    private boolean panning;

    public a_2(c listener) {
        this.listener = listener;
    }

    public void touchDown(float x, float y, long time) {
        downX = lastX = x;
        downY = lastY = y;
        downTime = time;
        panning = false;
        moves.clear();
        sample(x, y, time);
        listener.a(x, y, 0, 0);
    }

    public void touchDragged(float x, float y, long time) {
        if (!panning && (Math.abs(x - downX) > TAP_SQUARE || Math.abs(y - downY) > TAP_SQUARE)) {
            panning = true;
        }
        if (panning) {
            listener.a(x, y, x - lastX, y - lastY);
        }
        lastX = x;
        lastY = y;
        sample(x, y, time);
    }

    public void touchUp(float x, float y, long time) {
        if (!panning) {
            listener.b(x, y, 1, 0);
            return;
        }
        listener.c(x, y, 0, 0);
        sample(x, y, time);
        float[] first = moves.getFirst();
        float seconds = (time - downTime - first[2]) / 1000f;
        if (seconds > 0) {
            float vx = (x - first[0]) / seconds, vy = (y - first[1]) / seconds;
            if (Math.hypot(vx, vy) > FLING_SPEED) {
                listener.a(vx, vy, 0);
            }
        }
    }

    /** Keeps the positions of the last VELOCITY_WINDOW ms (times relative to touch down). */
    private void sample(float x, float y, long time) {
        float t = time - downTime;
        moves.addLast(new float[]{x, y, t});
        while (moves.size() > 1 && t - moves.getFirst()[2] > VELOCITY_WINDOW) {
            moves.removeFirst();
        }
    }
}
