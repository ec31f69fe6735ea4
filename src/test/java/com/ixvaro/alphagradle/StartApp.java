/*
 * Prints the launcher's view tree and a summary of a short wallpaper session instead of asserting
 * results. The launcher is found through the package manager's launch intent, so it follows
 * whichever activity the manifest marks for the home screen. The wallpaper part reuses
 * WallpaperRun and reads counters from the scene, its shader, mesh, sparkle pool and sounds.
 */
package com.ixvaro.alphagradle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The start (README): opens the launcher as tapping the app's icon does, runs the live wallpaper as
 * the wallpaper picker does for two seconds with a tap and a drag, and prints what came out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWallpaperEngine.class, qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launch intent's component names the launcher class; loading it by name lets
        // Robolectric build whatever activity that is.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        WallpaperRun.idle(100);
        System.out.println("== " + launcher.getSimpleName() + " ==");
        print(activity.findViewById(android.R.id.content), "");

        System.out.println("== LiveWallpaper, 1080x1920, 2 s ==");
        WallpaperRun run = new WallpaperRun();
        // The spans add up to about two seconds: 700 + 32 for the tap's two points + 300 + 80 for
        // the drag's five points + 900 = 2012 ms.
        WallpaperRun.idle(700);
        // The same point twice gives a down and an up, a tap at the screen centre.
        run.touch(540, 960, 540, 960);
        WallpaperRun.idle(300);
        run.touch(200, 1200, 260, 1190, 320, 1180, 380, 1170, 440, 1160);
        WallpaperRun.idle(900);
        WallpaperScene scene = run.scene();
        ParticleEffectPool sparkles = scene.effectPool;
        System.out.println("frames: " + run.service.app.frames + ", GL calls: " + run.service.app.gl.counts);
        print("main shader", scene.mainShader);
        // Four floats are counted per vertex and three indices per triangle.
        System.out.println("ripple mesh: " + scene.renderTarget.vertices.length / 4 + " vertices, "
                + scene.renderTarget.indices.length / 3 + " triangles, " + scene.renderTarget.renders + " renders");
        System.out.println("textures bound: " + run.service.app.gl.textures.size() + ", background "
                + scene.imageLoader.textureWidth + "x" + scene.imageLoader.textureHeight);
        System.out.println("bubbles: " + scene.particleSystem.particles.length + ", touch sparkles obtained "
                + sparkles.obtained + " freed " + sparkles.freed);
        System.out.println("sounds played: drop1 " + scene.dropSound1.plays + ", drop2 " + scene.dropSound2.plays
                + ", pan " + scene.panSound.plays + " (ripple sound setting " + scene.rippleSound + ")");
    }

    static void print(String name, ShaderProgram shader) {
        System.out.println(name + " uniforms " + shader.values.keySet() + ", fragment:\n  "
                + shader.fragment.replace("\n", "\n  "));
    }

    static void print(View view, String indent) {
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Views whose id is not positive print no id; others print their resource entry name.
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        // Depth-first walk that indents two spaces per level.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
