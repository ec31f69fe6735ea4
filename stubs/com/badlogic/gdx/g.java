// Stand-in for the engine's statics under their renamed name: the same fields as Gdx.
package com.badlogic.gdx;

public class g extends Gdx {
}
