// Stand-in for the engine's file handle: a path read as a plain file (subclasses read elsewhere).
package com.badlogic.gdx.c;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class a_2 {
    public final String path;

    public a_2(String path) {
        this.path = path;
    }

    /** Opens the file, or null when it cannot be read. */
    public InputStream b() {
        try {
            return new FileInputStream(path);
        } catch (IOException e) {
            return null;
        }
    }

    /** The handle of a file in this directory, of the same kind. */
    public a_2 child(String name) {
        return new a_2(path + "/" + name);
    }
}
