/*
 * Checks the scene's pure rules against the Gdx stubs by setting screen fields directly. It covers
 * how EffectScheduler picks a frame delay, the order of pieces in ShaderBuilder's fragment shader,
 * ColorMatrices output, RippleMesh grid size and vertex updates, FrameSetLoader's cover-fit sizes,
 * and ParticleWeather's scroll and touch rules.
 */
package com.quanotra;

import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;

/** The rules the wallpaper scene rests on, without the Android host. */
public class SceneRulesTest {
    /**
     * Runs before every test, so the width and height changes that some tests make don't leak into
     * the next test.
     */
    @Before
    public void screen() {
        Gdx.graphics = new Graphics();
        Gdx.graphics.width = 480;
        Gdx.graphics.height = 800;
        Gdx.graphics.density = 1f;
        Gdx.graphics.delta = 0.1f;
    }

    @Test
    public void frameDelayFollowsTheMostDemandingEffectAndNeverDropsBelowTenFps() {
        // EffectScheduler's state is static, so every effect is switched off first to start from a
        // known delay.
        for (EffectType effect : EffectType.values()) {
            EffectScheduler.adjustEffect(effect, false);
        }
        // With no effect enabled the delay is 100 ms, which is the ten-frames-per-second floor.
        assertEquals(100, EffectScheduler.frameDelay);
        EffectScheduler.adjustEffect(EffectType.ripple, true);
        EffectScheduler.adjustEffect(EffectType.autoBG, true);
        // The delay follows the most demanding enabled effect: ripple with autoBG gives 22, scroll
        // lowers it to 20, and autoBG alone gives 66.
        assertEquals(22, EffectScheduler.frameDelay);
        EffectScheduler.adjustEffect(EffectType.scroll, true);
        assertEquals(20, EffectScheduler.frameDelay);
        EffectScheduler.adjustEffect(EffectType.scroll, false);
        EffectScheduler.adjustEffect(EffectType.ripple, false);
        assertEquals(66, EffectScheduler.frameDelay);
    }

    @Test
    public void fragmentShaderIsTheTransitionThenTheFiltersInOrder() {
        ShaderBuilder builder = new ShaderBuilder();
        builder.setTransition(TransitionType.fade);
        builder.addFilter(ShaderFilter.brightness);
        builder.addFilter(ShaderFilter.color);
        String shader = builder.buildFragmentShader();
        // The uniforms of both filters sit just before main, in the order the filters were added.
        assertTrue(shader.contains("uniform float u_light;\nuniform mat4 u_mat4;\nvoid main()"));
        int fade = shader.indexOf("mix(from,to,u_progress)"), light = shader.indexOf("*= vec4(u_light"), color = shader.indexOf("*= u_mat4");
        // The fade's mix comes first, then brightness, then the colour matrix, all before
        // gl_FragColor is written.
        assertTrue(fade > 0 && fade < light && light < color && color < shader.indexOf("gl_FragColor"));
        builder.setTransition(TransitionType.normal);
        // With the normal transition the output has no u_light, although brightness was added
        // before.
        assertFalse(builder.buildFragmentShader().contains("u_light"));
    }

    @Test
    public void colorMatricesPermuteAndInvertChannels() {
        float[] swapGreenBlue = ColorMatrices.createMatrix(1, false, false).val;
        // Index 1 without inversion is the identity with the green and blue places swapped.
        assertArrayEquals(new float[]{1, 0, 0, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 1}, swapGreenBlue, 0f);
        float[] inverted = ColorMatrices.createMatrix(9, true, false).val;
        // Index 9 inverted holds −1 on the first three diagonal entries and 1 in the fourth entry
        // of each of the first three groups of four.
        assertArrayEquals(new float[]{-1, 0, 0, 1, 0, -1, 0, 1, 0, 0, -1, 1, 0, 0, 0, 1}, inverted, 0f);
        Matrix4 animated = ColorMatrices.createMatrix(3, false, true);
        // The animated matrix is a shared instance changed in place, so its first values must be
        // copied before the next call.
        float[] first = animated.val.clone();
        assertSame(ColorMatrices.identity, ColorMatrices.createMatrix(3, false, true));
        assertFalse(Arrays.equals(first, animated.val));
    }

    @Test
    public void rippleMeshGridFollowsTheLongerSideAndOnlyATouchMovesItsTexture() {
        RippleMesh ripples = new RippleMesh();
        Mesh mesh = ripples.createMesh(1024, 1024, 60);
        // 60 cells along the 800 side give 60 × 480 / 800 = 36 across. That is 37 × 61 vertices of
        // 4 floats each, and two triangles (6 indices) per cell.
        assertEquals(37 * 61 * 4, mesh.vertices.length);
        assertEquals(36 * 60 * 6, mesh.indices.length);
        ripples.render(mesh, true, 0f, 0f);
        float[] still = mesh.vertices.clone();
        // A second render without a disturbance must leave every vertex as it was.
        ripples.render(mesh, true, 0f, 0f);
        assertArrayEquals(still, mesh.vertices, 0f);
        ripples.disturb(new Vector3(18f, 30f, 0f));
        ripples.render(mesh, true, 0f, 0f);
        assertFalse(Arrays.equals(still, mesh.vertices));
        // A single row still gives one cell each way, so 2 × 2 vertices.
        assertEquals(2 * 2 * 4, new RippleMesh().createMesh(1024, 1024, 1).vertices.length);
        Gdx.graphics.width = 200;
        // At width 200, a request of 37 is expected to give 38 vertex rows and 25 columns.
        assertEquals(25 * 38 * 4, new RippleMesh().createMesh(1024, 1024, 37).vertices.length);
    }

    @Test
    public void imagesCoverTheScreenKeepingTheirShape() {
        Gdx.graphics.width = 720;
        Gdx.graphics.height = 1280;
        // Covering a 720 × 1280 screen scales by the larger ratio. For 1024², that is 1280 / 1024
        // = 1.25, so 1280 × 1280.
        assertEquals(1280f, FrameSetLoader.computeFitWidth(1024, 1024), 1e-3f);
        assertEquals(1280f, FrameSetLoader.computeFitHeight(1024, 1024), 1e-3f);
        // For 2000 × 1000 the scale is max(0.36, 1.28) = 1.28, so the width is 2560.
        assertEquals(2560f, FrameSetLoader.computeFitWidth(2000, 1000), 1e-3f);
        Gdx.graphics.width = 2000;
        // At width 2000 the scale is max(1, 1.28), so the height stays 1280.
        assertEquals(1280f, FrameSetLoader.computeFitHeight(2000, 1000), 1e-3f);
    }

    @Test
    public void scrollStepsOnlyPastTheThresholdAndStopsAtHalfTheUnits() {
        ParticleWeather.setScreenSize(1000, 2000);
        assertTrue(ParticleWeather.isPortrait);
        ParticleWeather.anchor = 500f;
        ParticleWeather.scrollCount = 0;
        // Starting the step at −270 shows that the assertion below sees a sign set by the move.
        ParticleWeather.scrollStep = -270;
        // A 30-pixel move from the anchor at 500 stays under the threshold.
        ParticleWeather.updateScroll(530f, 4);
        assertFalse(ParticleWeather.scrolling);
        ParticleWeather.updateScroll(900f, 4);
        // A second update at 900 is needed before scrolling is set.
        ParticleWeather.updateScroll(900f, 4);
        assertTrue(ParticleWeather.scrolling);
        assertEquals(270, ParticleWeather.scrollStep);
        ParticleWeather.updateScroll(900f, 4);
        assertFalse(ParticleWeather.scrolling);
        // Moving back to 100 starts a scroll the other way and counts one scroll.
        ParticleWeather.updateScroll(100f, 4);
        assertTrue(ParticleWeather.scrolling);
        assertEquals(-270, ParticleWeather.scrollStep);
        assertEquals(1, ParticleWeather.scrollCount);
    }

    @Test
    public void touchPushesOnlyParticlesWithinReachOutward() {
        ParticleWeather.setScreenSize(1000, 2000);
        // A distance of 200 from the touch is within reach: the particle is pushed to the right
        // and keeps its y.
        ParticleWeather.applyTouch(0.2f, 500f, 500f, 700f, 500f);
        assertTrue(ParticleWeather.touching);
        assertTrue(ParticleWeather.targetX > 700f);
        assertEquals(500f, ParticleWeather.targetY, 1e-3f);
        // At a distance of 201 the particle is out of reach, so nothing is touched.
        ParticleWeather.applyTouch(0.2f, 500f, 500f, 701f, 500f);
        assertFalse(ParticleWeather.touching);
        assertEquals(Direction.Stop, ParticleWeather.toDirection(8));
    }
}
