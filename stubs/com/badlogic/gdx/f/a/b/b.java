// Stand-in for the engine's image actor: sized from its texture.
package com.badlogic.gdx.f.a.b;

import com.badlogic.gdx.f.a.Actor;
import com.badlogic.gdx.graphics.g2d.af;
import com.badlogic.gdx.graphics.r;

public class b extends Actor {
    public b(r texture) {
        width = texture.e();
        height = texture.f();
    }

    public b(af region) {
    }

    public void b(float red, float green, float blue, float alpha) {
        color[0] = red;
        color[1] = green;
        color[2] = blue;
        color[3] = alpha;
    }

    public void d(float originX, float originY) {
        this.originX = originX;
        this.originY = originY;
    }

    public void d(float scale) {
        scaleX = scaleY = scale;
    }

    public float r() {
        return scaleX;
    }

    public float s() {
        return scaleY;
    }
}
