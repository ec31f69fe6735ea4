// Stand-in for the engine's sound: keeps the file it was made from and counts its plays.
package com.badlogic.gdx.audio;

import com.badlogic.gdx.files.FileHandle;

public class Sound {
    public final FileHandle file;
    public int plays;

    public Sound(FileHandle file) {
        this.file = file;
    }

    public void play() {
        plays++;
    }
}
