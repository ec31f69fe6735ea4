// Stand-in for the engine's input device: holds the input processor and feeds it touch events.
package com.badlogic.gdx;

import android.view.MotionEvent;

import com.badlogic.gdx.input.GestureDetector;

public class Input {
    public GestureDetector processor;

    public void setInputProcessor(GestureDetector processor) {
        this.processor = processor;
    }

    public void touch(MotionEvent event) {
        // Events with more than one pointer are dropped here, whereas libGDX passes each pointer
        // to its processor.
        if (processor == null || event.getPointerCount() > 1) {
            return;
        }
        float x = event.getX(), y = event.getY();
        long time = event.getEventTime();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                processor.touchDown(x, y, time);
                break;
            case MotionEvent.ACTION_MOVE:
                processor.touchDragged(x, y, time);
                break;
            case MotionEvent.ACTION_UP:
                processor.touchUp(x, y, time);
                break;
        }
    }
}
