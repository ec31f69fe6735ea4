// Stand-in for the engine's file handle: a path read as a plain file (subclasses read elsewhere).
package com.badlogic.gdx.files;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileHandle {
    public final String path;

    public FileHandle(String path) {
        this.path = path;
    }

    /** Opens the file, or null when it cannot be read. */
    public InputStream read() {
        try {
            return new FileInputStream(path);
        } catch (IOException e) {
            // libGDX throws GdxRuntimeException here instead.
            return null;
        }
    }

    /** The handle of a file in this directory, of the same kind. */
    public FileHandle child(String name) {
        return new FileHandle(path + "/" + name);
    }
}
