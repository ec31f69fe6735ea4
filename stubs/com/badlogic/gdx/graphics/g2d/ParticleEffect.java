// Stand-in for the engine's particle effect. The effect file is plain text, one "key: value" a line:
//   duration: 1000      (how long one effect runs, in ms)
//   image: spark.png    (read from the images directory given to the load)
// Other lines are ignored.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class ParticleEffect {
    /** Seconds. */
    public float duration;
    public Texture image;

    /**
     * Unlike libGDX, which reads particle emitters from the file, this keeps only one duration and
     * texture.
     */
    public void load(FileHandle effectFile, FileHandle imagesDir) {
        InputStream in = effectFile.read();
        if (in == null) {
            throw new RuntimeException("Cannot open " + effectFile.path);
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                int colon = line.indexOf(':');
                String key = colon < 0 ? "" : line.substring(0, colon).trim(), value = line.substring(colon + 1).trim();
                if (key.equals("duration")) {
                    duration = Float.parseFloat(value) / 1000f;
                } else if (key.equals("image")) {
                    image = new Texture(imagesDir.child(value));
                }
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
