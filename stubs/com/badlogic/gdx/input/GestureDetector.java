// Stand-in for the engine's gesture detector: turns one pointer's down/move/up (screen pixels, y
// down, event times in ms) into touch down, pan, tap, pan stop and fling calls on its listener.
package com.badlogic.gdx.input;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayDeque;

/**
 * Only one pointer is tracked here, and longPress, zoom, pinch and pinchStop are never called,
 * unlike the engine's detector.
 */
public class GestureDetector {
    static final float TAP_SQUARE = 20f;
    static final long VELOCITY_WINDOW = 100;
    static final float FLING_SPEED = 50f;

    private final GestureListener listener;
    private final ArrayDeque<float[]> moves = new ArrayDeque<>();
    private float downX, downY, lastX, lastY;
    private long downTime;
    private boolean panning;

    public GestureDetector(GestureListener listener) {
        this.listener = listener;
    }

    public void touchDown(float x, float y, long time) {
        downX = lastX = x;
        downY = lastY = y;
        downTime = time;
        panning = false;
        moves.clear();
        sample(x, y, time);
        listener.touchDown(x, y, 0, 0);
    }

    public void touchDragged(float x, float y, long time) {
        if (!panning && (Math.abs(x - downX) > TAP_SQUARE || Math.abs(y - downY) > TAP_SQUARE)) {
            panning = true;
        }
        if (panning) {
            listener.pan(x, y, x - lastX, y - lastY);
        }
        lastX = x;
        lastY = y;
        sample(x, y, time);
    }

    public void touchUp(float x, float y, long time) {
        if (!panning) {
            // The tap count is always 1 here, unlike the engine's detector, which counts repeated
            // taps.
            listener.tap(x, y, 1, 0);
            return;
        }
        listener.panStop(x, y, 0, 0);
        sample(x, y, time);
        float[] first = moves.getFirst();
        float seconds = (time - downTime - first[2]) / 1000f;
        if (seconds > 0) {
            float vx = (x - first[0]) / seconds, vy = (y - first[1]) / seconds;
            if (Math.hypot(vx, vy) > FLING_SPEED) {
                listener.fling(vx, vy, 0);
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

    /** The listener of the gestures. */
    public interface GestureListener {
        boolean touchDown(float x, float y, int pointer, int button);

        boolean tap(float x, float y, int count, int button);

        boolean panStop(float x, float y, int pointer, int button);

        boolean longPress(float x, float y);

        boolean pan(float x, float y, float deltaX, float deltaY);

        boolean fling(float velocityX, float velocityY, int button);

        boolean zoom(float initialDistance, float distance);

        boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2);

        void pinchStop();
    }
}
