// Stand-in for the engine's sound: keeps the file it was made from and counts its plays.
package com.badlogic.gdx.b;

import com.badlogic.gdx.c.a_2;

public class c {
    public final a_2 file;
    public int plays;

    public c(a_2 file) {
        this.file = file;
    }

    public void a() {
        plays++;
    }
}
