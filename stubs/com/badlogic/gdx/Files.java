// Stand-in for the engine's file access: packaged assets and the app's local files.
package com.badlogic.gdx;

import android.content.Context;

import com.badlogic.gdx.files.FileHandle;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class Files {
    private final Context context;

    public Files(Context context) {
        this.context = context;
    }

    public FileHandle internal(String path) {
        return new FileHandle(path) {
            @Override
            public InputStream read() {
                try {
                    return context.getAssets().open(path);
                } catch (IOException e) {
                    // A missing asset gives null here, unlike libGDX, where FileHandle.read throws
                    // GdxRuntimeException.
                    return null;
                }
            }

            @Override
            public FileHandle child(String name) {
                return Files.this.internal(path + "/" + name);
            }
        };
    }

    public FileHandle local(String path) {
        return new FileHandle(new File(context.getFilesDir(), path).getPath());
    }
}
