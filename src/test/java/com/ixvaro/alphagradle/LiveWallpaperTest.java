/*
 * Drives LiveWallpaper through WallpaperRun and checks what the scene does with its settings,
 * taps, drags, flings, tilt and visibility changes. Each test writes preferences before the run is
 * built, so the scene reads them at start. It then lets the main looper run for set spans and
 * compares scene state before and after. Several values read here are static fields (sensor
 * readings, lastTouchTime, ParticleWeather, EffectScheduler, ActivitySetting flags), which is why
 * tests set them before relying on them.
 */
package com.ixvaro.alphagradle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.preference.PreferenceManager;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.quametor.ActivitySetting;
import com.quanotra.EffectScheduler;
import com.quanotra.ParticleWeather;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWallpaperEngine.class, qualifiers = "w360dp-h640dp-xxhdpi")
public class LiveWallpaperTest {
    /**
     * Default shared preferences of the test application; the other test classes import this to
     * write the settings the scene reads.
     */
    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Flattens particle positions into x, y pairs so two snapshots can be compared with
     * Arrays.equals; entries i and i+1 belong to particle i/2, e.g. entries 4 and 5 hold particle
     * 2.
     */
    static float[] positions(WallpaperScene scene) {
        float[] xy = new float[scene.particleSystem.particles.length * 2];
        for (int i = 0; i < xy.length; i += 2) {
            xy[i] = scene.particleSystem.particles[i / 2].getX();
            xy[i + 1] = scene.particleSystem.particles[i / 2].getY();
        }
        return xy;
    }

    @Test
    public void sceneRendersItsSettingsAndParticlesDrift() {
        // Quantity is stored as a string and brightness as an int; brightness 14 is expected to
        // reach the shader as u_light 1.2, and the quantity to give exactly 20 particles.
        prefs().edit().putInt("settings_Brightness_key", 14).putString("settings_particle_quantity", "20").commit();
        WallpaperRun run = new WallpaperRun();
        WallpaperScene scene = run.scene();
        WallpaperRun.idle(300);
        assertTrue(scene.mainShader.fragment.contains("uniform float u_light;"));
        assertEquals(1.2f, (Float) scene.mainShader.values.get("u_light"), 1e-6f);
        assertTrue(scene.renderTarget.renders > 10);
        assertEquals(20, scene.particleSystem.particles.length);
        float[] before = positions(scene);
        WallpaperRun.idle(200);
        // Positions must differ after a further 200 ms, so at least one particle moved.
        assertFalse(Arrays.equals(before, positions(scene)));
    }

    @Test
    public void changedSettingRebuildsAtTheNextResize() {
        WallpaperRun run = new WallpaperRun();
        ShaderProgram shader = run.scene().mainShader;
        Texture frame = run.scene().imageLoader.getFrame(0);
        // At the default brightness the built shader has no u_light uniform, so its location is
        // -1.
        assertEquals(-1, shader.getUniformLocation("u_light"));
        // The settings screen is set up before the commit, and the next assertion expects that
        // commit to set settingsChanged.
        Robolectric.buildActivity(ActivitySetting.class).setup();
        ActivitySetting.settingsChanged = false;
        prefs().edit().putInt("settings_Brightness_key", 4).commit();
        assertTrue(ActivitySetting.settingsChanged);
        WallpaperRun.idle(100);
        // The change alone rebuilds nothing: the same shader object is still in use after 100 ms.
        assertSame(shader, run.scene().mainShader);
        // A surface change is what applies it: a new shader with u_light 0.7 for brightness 4, the
        // flag cleared, the old frame texture disposed and the new one live.
        run.resize();
        WallpaperRun.idle(50);
        assertEquals(0.7f, (Float) run.scene().mainShader.values.get("u_light"), 1e-6f);
        assertFalse(ActivitySetting.settingsChanged);
        assertTrue(frame.disposed);
        assertFalse(run.scene().imageLoader.getFrame(0).disposed);
    }

    @Test
    public void tapRipplesPlaysItsSoundMarksForegroundAndPushesParticles() {
        prefs().edit().putString("settings_ripple_sound_select", "1").putBoolean("settings_fg_key", true).commit();
        WallpaperRun run = new WallpaperRun();
        WallpaperScene scene = run.scene();
        WallpaperRun.idle(200);
        // After 200 ms the ripple mesh is expected to be at rest, which the 100 ms comparison
        // below confirms before the tap.
        float[] still = scene.renderTarget.vertices.clone();
        WallpaperRun.idle(100);
        assertArrayEquals(still, scene.renderTarget.vertices, 0f);
        // Converts the screen centre 540, 960 into the camera group's coordinates by subtracting
        // its offset, so the particle can be placed relative to the tap point.
        float heartX = 540 - scene.cameraGroup.getX(), heartY = 960 - scene.cameraGroup.getY();
        Image particle = scene.particleSystem.particles[0];
        // Centres particle 0 fifty units right of the tap; after the tap and 400 ms its centre
        // must be more than 150 units away, so the tap pushed it outward.
        particle.setPosition(heartX + 50 - particle.getWidth() / 2, heartY - particle.getHeight() / 2);
        // Down and up at the same point make a tap; with sound setting "1" exactly one dropSound1
        // play and one ripple point are expected.
        run.touch(540, 960, 540, 960);
        WallpaperRun.idle(400);
        assertFalse(Arrays.equals(still, scene.renderTarget.vertices));
        assertEquals(1, scene.dropSound1.plays);
        assertEquals(1, scene.ripplePoints.size());
        float dx = particle.getX() + particle.getWidth() / 2 - heartX, dy = particle.getY() + particle.getHeight() / 2 - heartY;
        assertTrue(Math.hypot(dx, dy) > 150);
    }

    @Test
    public void rippleSoundSettingPicksTheSound() {
        WallpaperScene scene = new WallpaperRun().scene();
        // loadSettings is called directly between commits instead of resizing, and each value gets
        // one tap; five values give three plays, one per sound, so two of the values play none of
        // these sounds.
        for (String sound : new String[]{"0", "1", "2", "3", "x"}) {
            prefs().edit().putString("settings_ripple_sound_select", sound).commit();
            scene.loadSettings(prefs());
            scene.touchDown(100f, 100f, 0, 0);
        }
        assertEquals(1, scene.dropSound1.plays);
        assertEquals(1, scene.dropSound2.plays);
        assertEquals(1, scene.panSound.plays);
    }

    @Test
    public void dragRipplesAlongThePathAndSparklesComeAndGo() {
        prefs().edit().putBoolean("settings_fg_key", true).commit();
        WallpaperRun run = new WallpaperRun();
        WallpaperScene scene = run.scene();
        WallpaperRun.idle(200);
        float[] still = scene.renderTarget.vertices.clone();
        // Five points 60 px apart, one every 16 ms, make a drag; at least three sparkle effects
        // and four ripple points are expected.
        run.touch(200, 900, 260, 900, 320, 900, 380, 900, 440, 900);
        assertFalse(Arrays.equals(still, scene.renderTarget.vertices));
        assertTrue(scene.effectPool.obtained >= 3);
        assertTrue(scene.ripplePoints.size() >= 4);
        // After a second every obtained effect must be back in the pool, with no particle left.
        WallpaperRun.idle(1000);
        assertEquals(scene.effectPool.obtained, scene.effectPool.freed);
        assertEquals(0, scene.particles.size);
    }

    @Test
    public void flingScrollsOneStepThenRunsTheScrollTask() {
        WallpaperRun run = new WallpaperRun();
        WallpaperScene scene = run.scene();
        WallpaperRun.idle(100);
        float x = scene.wallpaperGroup.getX();
        // Four points 100 px apart every 16 ms make a fast rightward move; right after it
        // ParticleWeather is expected off, and after a second the wallpaper group has moved by one
        // scrollStep (within half a pixel) with ParticleWeather on again.
        run.touch(300, 900, 400, 900, 500, 900, 600, 900);
        assertFalse(ParticleWeather.enabled);
        WallpaperRun.idle(1000);
        assertEquals(x + ParticleWeather.scrollStep, scene.wallpaperGroup.getX(), 0.5f);
        assertTrue(ParticleWeather.scrollStep > 0);
        assertTrue(ParticleWeather.enabled);
    }

    @Test
    public void tiltMovesTheImageAndTheParticlesApart() {
        WallpaperRun run = new WallpaperRun();
        WallpaperScene scene = run.scene();
        WallpaperRun.idle(100);
        float offsetX = scene.offsetX, cameraX = scene.cameraGroup.getX();
        Sensor accelerometer = run.sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // The listener writes the reading straight into the static fields, so sensorX is 4 at
        // once; after 500 ms the image offset must have grown while the camera group moved the
        // other way.
        shadowOf(run.sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[]{4f, 2f, 9f}).build());
        assertEquals(4f, WallpaperScene.sensorX, 0f);
        WallpaperRun.idle(500);
        assertTrue(scene.offsetX > offsetX);
        assertTrue(scene.cameraGroup.getX() < cameraX);
    }

    @Test
    public void tiltRaisesTheFrameRateInSavingModeAndFlatLowersIt() {
        // Particles and ripples are off so that only tilt can change the frame rate in saving
        // mode.
        prefs().edit().putBoolean("settings_saving_key", true).putBoolean("settings_particle_key", false)
                .putBoolean("settings_ripple_key", false).commit();
        WallpaperRun run = new WallpaperRun();
        WallpaperRun.idle(100);
        // Lying flat the delay is expected to be 100; the tilted reading 0, 5, 8 is expected to
        // bring it to 22, and the nearly flat 1, 0.5, 9.8 back to 100.
        assertEquals(100, EffectScheduler.frameDelay);
        Sensor accelerometer = run.sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        shadowOf(run.sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[]{0f, 5f, 8f}).build());
        WallpaperRun.idle(300);
        assertEquals(22, EffectScheduler.frameDelay);
        shadowOf(run.sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[]{1f, 0.5f, 9.8f}).build());
        WallpaperRun.idle(300);
        assertEquals(100, EffectScheduler.frameDelay);
    }

    @Test
    public void pauseDropsTheSensorAfterTwoSecondsAndResumeTakesItBack() {
        WallpaperRun run = new WallpaperRun();
        WallpaperScene scene = run.scene();
        ShadowSensorManager sensors = shadowOf(run.sensors);
        // The last touch is set 1500 ms back, inside two seconds, so hiding keeps the listener; at
        // 2100 ms back hiding removes it and frames stop, and showing again re-registers it so
        // frames resume.
        WallpaperScene.lastTouchTime = System.currentTimeMillis() - 1500;
        run.engine.onVisibilityChanged(false);
        assertTrue(sensors.hasListener(scene.sensorListener));
        run.engine.onVisibilityChanged(true);
        WallpaperScene.lastTouchTime = System.currentTimeMillis() - 2100;
        run.engine.onVisibilityChanged(false);
        assertFalse(sensors.hasListener(scene.sensorListener));
        int frames = run.service.app.frames;
        WallpaperRun.idle(200);
        assertEquals(frames, run.service.app.frames);
        run.engine.onVisibilityChanged(true);
        assertTrue(sensors.hasListener(scene.sensorListener));
        WallpaperRun.idle(100);
        assertTrue(run.service.app.frames > frames);
    }
}
