// Stand-in for the engine's file access: packaged assets and the app's local files.
package com.badlogic.gdx;

import android.content.Context;

import com.badlogic.gdx.c.a_2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class Files {
    private final Context context;

    public Files(Context context) {
        this.context = context;
    }

    public a_2 b(String path) {
        return new a_2(path) {
            @Override
            public InputStream b() {
                try {
                    return context.getAssets().open(path);
                } catch (IOException e) {
                    return null;
                }
            }

            @Override
            public a_2 child(String name) {
                return Files.this.b(path + "/" + name);
            }
        };
    }

    public a_2 c(String path) {
        return new a_2(new File(context.getFilesDir(), path).getPath());
    }
}
