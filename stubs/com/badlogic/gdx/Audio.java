// Stand-in for the engine's audio device: makes sounds that record their plays.
package com.badlogic.gdx;

public class Audio {
    public com.badlogic.gdx.b.c a(com.badlogic.gdx.c.a_2 file) {
        return new com.badlogic.gdx.b.c(file);
    }
}
