// Stand-in for the engine's gesture listener.
package com.badlogic.gdx.d;

import com.badlogic.gdx.math.ai;

public interface c {
    boolean a(float x, float y, int pointer, int button);

    boolean b(float x, float y, int count, int button);

    boolean c(float x, float y, int pointer, int button);

    boolean a(float x, float y);

    boolean a(float x, float y, float deltaX, float deltaY);

    boolean a(float velocityX, float velocityY, int button);

    boolean b(float initialDistance, float distance);

    boolean a(ai initialPointer1, ai initialPointer2, ai pointer1, ai pointer2);

    void f();
}
