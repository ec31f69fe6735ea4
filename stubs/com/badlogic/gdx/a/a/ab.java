// Stand-in for the engine's texture load parameters: minification (f) and magnification (g) filters.
package com.badlogic.gdx.a.a;

import com.badlogic.gdx.graphics.t;

public class ab {
    public t f, g;
}
