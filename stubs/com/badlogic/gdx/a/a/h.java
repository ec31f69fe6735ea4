// Stand-in for the engine's file resolver: a file name to a file handle.
package com.badlogic.gdx.a.a;

public interface h {
    com.badlogic.gdx.c.a_2 a(String fileName);
}
