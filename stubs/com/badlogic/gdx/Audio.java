// Stand-in for the engine's audio device: makes sounds that record their plays.
package com.badlogic.gdx;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

public class Audio {
    public Sound newSound(FileHandle file) {
        return new Sound(file);
    }
}
