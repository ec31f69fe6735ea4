package com.ixvaro.alphagradle;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.preference.PreferenceManager;

import com.quanotra.AssetFileHandle;
import com.quanotra.ColorMatrices;
import com.quanotra.EffectScheduler;
import com.quanotra.EffectType;
import com.quanotra.FrameSetLoader;
import com.quanotra.ParticleSpawner;
import com.quanotra.ParticleWeather;
import com.quanotra.RippleMesh;
import com.quanotra.ShaderBuilder;
import com.quanotra.ShaderFilter;
import com.quanotra.TransitionType;
import com.quanotra.WeatherType;
import com.quametor.ActivitySetting;
import com.badlogic.gdx.c_2;
import com.badlogic.gdx.f.a.h;
import com.badlogic.gdx.graphics.g2d.x;
import com.badlogic.gdx.graphics.glutils.r;
import com.badlogic.gdx.graphics.o;
import com.badlogic.gdx.graphics.t;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.ai;
import com.badlogic.gdx.math.aj;
import com.badlogic.gdx.utils.BufferUtils;

import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.Random;

/**
 * Sensor readings are static so the tilt listener can write them without a reference to the scene;
 * updateTilt and updateParallax read them every frame.
 */
public class WallpaperScene implements c_2, com.badlogic.gdx.d.c, LifecycleListener {
    public static float sensorX = 0.0f;
    public static float sensorY = 0.0f;
    public static float sensorZ = 0.0f;
    /**
     * Time in milliseconds of the last touch, compared in onPause to keep the accelerometer
     * registered for 2000 ms after a touch.
     */
    public static long lastTouchTime = 0;
    // Renderers
    RippleMesh viewRenderer;
    com.badlogic.gdx.graphics.Mesh renderTarget;
    r mainShader;
    // Uniform locations
    int projTransLoc;
    int texture0Loc, texture1Loc, matrixLoc, lightLoc, progressLoc;
    // Scene state
    float offsetX, offsetY;
    float centreX, centreY, invWidth, invHeight;
    // Background
    com.badlogic.gdx.graphics.r backgroundTexture;
    // Foreground ripple
    r rippleShader;
    int positionAttrib, sizeUniform, rippleMatrixUniform;
    r blendShader;
    com.badlogic.gdx.graphics.glutils.d frameBuffer;
    float aspectRatio;
    int blendProjLoc, blendTexture0Loc, blendTexture1Loc, blendProgressLoc;
    Matrix4 blendProjMatrix;
    long lastFrameTime;
    h stage;
    com.badlogic.gdx.f.a.e wallpaperGroup, shadowGroup, cameraGroup;
    ParticleSpawner particleSystem;
    x batch;
    com.badlogic.gdx.graphics.g2d.g atlas;
    com.badlogic.gdx.graphics.g2d.h spriteBatch;
    com.badlogic.gdx.utils.a_2 particles;
    FrameSetLoader imageLoader;
    com.badlogic.gdx.b.c dropSound1, dropSound2, panSound;
    com.badlogic.gdx.graphics.r itemTexture;
    RippleMesh blurRenderer;
    com.badlogic.gdx.graphics.Mesh blurTarget;
    boolean savingEnabled = false;
    boolean scrollEnabled = false;
    boolean parallaxEnabled, invertColor, autoColor, particleEnabled, particleTouch;
    boolean localImage, effectEnabled, rippleEnabled, rippleDrag, foregroundEnabled;
    int blurSamples = 4;
    int particleQuantity, brightness, colorSelect, particlePath, rippleSound, rippleSize;
    float particleSpeed, particleSize;
    Matrix4 projMatrix = new Matrix4();
    SharedPreferences prefs;
    Context context;
    String packageName;
    SensorEventListener sensorListener = new TiltSensorListener(this);
    String texturePath = "texture", imageExtension = ".jpg";
    float zoomScale = 1.0f;
    float lastX, lastY;
    aj cameraOffsetVector = new aj();
    Random random = new Random();
    // Image transitions
    float imageTimer = 0.0f;
    int currentIndex = 0, nextIndex = 0, currentImageId = 0, nextImageId = 1;
    int[] imageIds = new int[1];
    int imageCount = 1;
    // Ripple
    Matrix4 rippleMatrix = new Matrix4();
    ArrayDeque ripplePoints = new ArrayDeque<>();
    float pointSize = 50.0f;
    /**
     * Passed as u_progress to the blend shader, where it is subtracted from foreground alpha. It
     * counts down by delta/6 per frame, so 0.618 reaches zero after about 3.7 seconds; onResume
     * resets it so the foreground fades in again.
     */
    float transitionProgress = 0.618f;
    boolean parallaxOn = false;
    /**
     * rippleCountdown is reset to 2 seconds on every accepted ripple; once it goes negative the
     * ripple effect is switched off in the scheduler.
     */
    float rippleTimer = 0.0f, rippleCountdown = 2.0f;
    boolean touchActive = false;
    final SensorManager sensorManager;
    final Sensor accelSensor;
    float[] smoothedAccel = {0.0f, 0.0f, 0.0f};
    float lastTouchX = 0.0f, lastTouchY = 0.0f;

    /**
     * Registers with the dispatcher so onPause and onResume reach this scene. Sensor service
     * "sensor" and sensor type 1 are the platform's accelerometer constants.
     */
    WallpaperScene(Context context) {
        this.context = context;
        this.packageName = this.context.getPackageName();
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.sensorManager = (SensorManager) this.context.getSystemService("sensor");
        this.accelSensor = this.sensorManager.getDefaultSensor(1);
        GameWallpaper.dispatcher.setListener(this);
    }

    @Override
    public void a() {
        // Resources are only set up when the package name has the expected length
        if (this.packageName.length() == 21) {
            this.texturePath = "texture/a";
            this.itemTexture = new com.badlogic.gdx.graphics.r(new AssetFileHandle("item/item.png", this.context, 76));
            this.itemTexture.a(t.Linear, t.Linear);
            this.dropSound1 = com.badlogic.gdx.g.c.a(com.badlogic.gdx.g.e.b("sound/drop1.ogg"));
            this.dropSound2 = com.badlogic.gdx.g.c.a(com.badlogic.gdx.g.e.b("sound/drop2.ogg"));
            this.panSound = com.badlogic.gdx.g.c.a(com.badlogic.gdx.g.e.b("sound/pan.ogg"));
            this.imageLoader = new FrameSetLoader(this.context, this.packageName.length());
            this.backgroundTexture = new com.badlogic.gdx.graphics.r(new AssetFileHandle(this.texturePath + "g.png", this.context, 17));
            // Cleared before each shader is compiled, here and again in loadSettings.
            r.a = false;
            // Draws each foreground touch point as a round black point. The z component of
            // a_position is passed as alpha, so points fade as drawRipples lowers z.
            this.rippleShader = new r(
                "precision lowp float;\nattribute vec4 a_position;\nattribute vec2 a_texCoord0;\nvarying float v_alpha;\nuniform mat4 u_pointjTrans;\nuniform float u_size;\nvoid main() {\n   v_alpha = a_position.z;\n   gl_PointSize = u_size;\n   gl_Position = a_position * u_pointjTrans ;\n}",
                    "precision lowp float;\nvarying float v_alpha;\nvarying vec2 v_texCoords;\nvoid main() {\n   float dist = distance(gl_PointCoord.xy, vec2(0.5,0.5));\n   if (dist<0.5) gl_FragColor = vec4(0.0,0.0,0.0,v_alpha);\n   else gl_FragColor = vec4(0.0,0.0,0.0,0.0);}");
            this.positionAttrib = this.rippleShader.b("a_position");
            this.sizeUniform = this.rippleShader.c("u_size");
            this.rippleMatrixUniform = this.rippleShader.c("u_pointjTrans");
            // Uses the inverted alpha of texture 1 (the foreground point mask) to cut holes in
            // texture 0, then subtracts u_progress from the result so the whole layer fades while
            // progress is positive.
            this.blendShader = new r(
                "precision lowp float;\nattribute vec4 a_position;\nattribute vec2 a_texCoord0;\nvarying vec2 v_texCoord;\nuniform mat4 u_projTrans;\nvoid main(){\n   v_texCoord = a_texCoord0;\n   gl_Position = u_projTrans * a_position;\n}",
                    "precision lowp float;\nvarying vec2 v_texCoord;\nuniform sampler2D u_texture0;\nuniform sampler2D u_texture1;\nuniform float u_progress;\nvoid main() {\n\tvec4 texColor0 = texture2D(u_texture0, v_texCoord);\n\tfloat alpha =1.0 - texture2D(u_texture1, v_texCoord).a;\n\ttexColor0.a =  texColor0.a * alpha - u_progress;\n\tgl_FragColor = texColor0;\n}");
            this.blendProjMatrix = new Matrix4();
            this.blendProjLoc = this.blendShader.c("u_projTrans");
            this.blendTexture0Loc = this.blendShader.c("u_texture0");
            this.blendTexture1Loc = this.blendShader.c("u_texture1");
            this.blendProgressLoc = this.blendShader.c("u_progress");
            // The frame buffer is square, with the longer screen side, so it keeps its size on
            // rotation. aspectRatio is short side over long side, e.g. 1080/1920 = 0.5625, and is
            // used in layoutScene to undo the square stretch.
            int side = Math.max(com.badlogic.gdx.g.b.a(), com.badlogic.gdx.g.b.b());
            this.aspectRatio = ((float) Math.min(com.badlogic.gdx.g.b.a(), com.badlogic.gdx.g.b.b())) / side;
            this.frameBuffer = new com.badlogic.gdx.graphics.glutils.d(o.RGBA8888, side, side, false);
            this.batch = new x();
            this.atlas = new com.badlogic.gdx.graphics.g2d.g();
            this.atlas.a(com.badlogic.gdx.g.e.b("item/item.p"), com.badlogic.gdx.g.e.b("item"));
            this.spriteBatch = new com.badlogic.gdx.graphics.g2d.h(this.atlas, 5, 20);
            this.particles = new com.badlogic.gdx.utils.a_2();
            this.viewRenderer = new RippleMesh();
            this.blurRenderer = new RippleMesh();
            this.stage = new h();
            this.wallpaperGroup = new com.badlogic.gdx.f.a.e();
            this.shadowGroup = new com.badlogic.gdx.f.a.e();
            this.cameraGroup = new com.badlogic.gdx.f.a.e();
            // rebuildScene loads settings and the image set, and layoutScene sizes everything from
            // them, so this order must hold.
            rebuildScene();
            layoutScene();
            // GL_TEXTURE_2D is enabled, and culling is set to GL_FRONT faces.
            com.badlogic.gdx.g.g.glEnable(3553);
            com.badlogic.gdx.g.g.glEnable(2884);
            com.badlogic.gdx.g.g.glCullFace(1028);
            // Installs the gesture input for this scene, so the touch callbacks below start firing
            // only after setup.
            com.badlogic.gdx.g.d.a(new com.badlogic.gdx.d.a_2(this));
        }
    }

    /**
     * Adds a ripple unless the point moved 2.3% of the longer screen side or less since the last
     * one, e.g. 44 px on a 1920 px screen. always skips that check for taps and timed ripples.
     */
    public void triggerRipple(float x, float y, boolean always) {
        if (Math.abs(x - lastX) > ParticleWeather.maxScreenSide * 0.023f || Math.abs(y - lastY) > ParticleWeather.maxScreenSide * 0.023f || always) {
            rippleCountdown = 2.0f;
            // Maps the screen point back through the zoom around the centre. With zoom 1.15 the
            // left edge 0 maps to (−0.5/1.15)+0.5 ≈ 0.065 of the width.
            float normX = ((x / com.badlogic.gdx.g.b.a() - 0.5f) / this.zoomScale) + 0.5f;
            float normY = ((y / com.badlogic.gdx.g.b.b() - 0.5f) / this.zoomScale) + 0.5f;
            float screenX = com.badlogic.gdx.g.b.a() * normX;
            float screenY = com.badlogic.gdx.g.b.b() * normY;
            // Scales to the ripple mesh grid, whose resolution is rippleSize (see layoutScene).
            // The position is therefore a fraction of the longer side times rippleSize.
            this.cameraOffsetVector.a(screenX * this.rippleSize / ParticleWeather.maxScreenSide, screenY * this.rippleSize / ParticleWeather.maxScreenSide, 0.0f);
            this.viewRenderer.disturb(this.cameraOffsetVector);
            this.lastX = x;
            this.lastY = y;
        }
    }

    @Override
    public void a(int width, int height) {
        com.badlogic.gdx.g.g.glViewport(0, 0, width, height);
        ParticleWeather.enabled = true;
        if (ActivitySetting.settingsChanged) {
            ParticleWeather.setScreenSize(width, height);
            rebuildScene();
            layoutScene();
        } else if (ParticleWeather.screenWidth != width || ParticleWeather.screenHeight != height) {
            ParticleWeather.setScreenSize(width, height);
            layoutScene();
        }
    }

    /**
     * Sleeps away whatever is left of timeout milliseconds since the previous frame. A frame that
     * already took longer does not sleep, and the next frame is timed from now.
     */
    public void limitFrameRate(long timeout) {
        long elapsed = System.currentTimeMillis() - this.lastFrameTime;
        if (timeout > elapsed) {
            try {
                Thread.sleep(timeout - elapsed);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.lastFrameTime = System.currentTimeMillis();
    }

    /**
     * Each preference is read on its own so a bad or mistyped value falls back to its default
     * without affecting the rest. List preferences are stored as strings and parsed, so unparsable
     * text also falls back.
     */
    public void loadSettings(SharedPreferences prefs) {
        try {
            this.savingEnabled = prefs.getBoolean("settings_saving_key", false);
        } catch (Exception e) {
            this.savingEnabled = false;
        }
        try {
            this.brightness = prefs.getInt("settings_Brightness_key", 10);
        } catch (Exception e) {
            this.brightness = 10;
        }
        try {
            this.scrollEnabled = prefs.getBoolean("settings_scroll_key", true);
        } catch (Exception e) {
            this.scrollEnabled = true;
        }
        try {
            this.parallaxEnabled = prefs.getBoolean("settings_parallax_key", true);
        } catch (Exception e) {
            this.parallaxEnabled = true;
        }
        try {
            this.foregroundEnabled = prefs.getBoolean("settings_fg_key", false);
        } catch (Exception e) {
            this.foregroundEnabled = false;
        }
        try {
            this.localImage = prefs.getBoolean("settings_localimage_key", false);
            // A local image shows a single frame, so slideshow transitions are turned off.
            if (this.localImage) {
                this.imageCount = 1;
            }
        } catch (Exception e) {
            this.localImage = false;
        }
        try {
            this.rippleEnabled = prefs.getBoolean("settings_ripple_key", true);
        } catch (Exception e) {
            this.rippleEnabled = true;
        }
        try {
            this.rippleDrag = prefs.getBoolean("settings_ripple_drag", true);
        } catch (Exception e) {
            this.rippleDrag = true;
        }
        try {
            this.rippleSound = Integer.parseInt(prefs.getString("settings_ripple_sound_select", "0"));
        } catch (Exception e) {
            this.rippleSound = 0;
        }
        try {
            this.rippleSize = Integer.parseInt(prefs.getString("settings_ripple_size_key", "55"));
        } catch (Exception e) {
            this.rippleSize = 55;
        }
        try {
            this.invertColor = prefs.getBoolean("settings_invert_color_key", false);
        } catch (Exception e) {
            this.invertColor = false;
        }
        try {
            this.autoColor = prefs.getBoolean("settings_auto_color_key", false);
        } catch (Exception e) {
            this.autoColor = false;
        }
        try {
            this.colorSelect = Integer.parseInt(prefs.getString("settings_color_select_key", "0"));
        } catch (Exception e) {
            this.colorSelect = 0;
        }
        try {
            this.particleEnabled = prefs.getBoolean("settings_particle_key", true);
        } catch (Exception e) {
            this.particleEnabled = true;
        }
        try {
            this.particleTouch = prefs.getBoolean("settings_particle_touch_key", true);
        } catch (Exception e) {
            this.particleTouch = true;
        }
        try {
            this.particlePath = Integer.parseInt(prefs.getString("settings_particle_path_key", "0"));
        } catch (Exception e) {
            this.particlePath = 0;
        }
        try {
            this.particleQuantity = Integer.parseInt(prefs.getString("settings_particle_quantity", "50"));
        } catch (Exception e) {
            this.particleQuantity = 50;
        }
        try {
            this.particleSize = Float.parseFloat(prefs.getString("settings_particle_size", "1.0"));
        } catch (Exception e) {
            this.particleSize = 1.0f;
        }
        try {
            this.particleSpeed = Float.parseFloat(prefs.getString("settings_particle_speed", "5"));
        } catch (Exception e) {
            this.particleSpeed = 5.0f;
        }
        try {
            this.effectEnabled = prefs.getBoolean("settings_effect_key", true);
        } catch (Exception e) {
            this.effectEnabled = true;
        }
        // Saving mode turns off the continuous effects (scroll, parallax, ripple, particle)
        // regardless of their own settings.
        if (this.scrollEnabled && !this.savingEnabled) {
            EffectScheduler.adjustEffect(EffectType.scroll, true);
        } else {
            EffectScheduler.adjustEffect(EffectType.scroll, false);
        }
        if (this.parallaxEnabled && !this.savingEnabled) {
            EffectScheduler.adjustEffect(EffectType.parallax, true);
        } else {
            EffectScheduler.adjustEffect(EffectType.parallax, false);
        }
        if (this.imageCount > 1) {
            EffectScheduler.adjustEffect(EffectType.autoBG, true);
        } else {
            EffectScheduler.adjustEffect(EffectType.autoBG, false);
        }
        if (this.rippleEnabled && !this.savingEnabled) {
            EffectScheduler.adjustEffect(EffectType.ripple, true);
        } else {
            EffectScheduler.adjustEffect(EffectType.ripple, false);
        }
        if (this.autoColor) {
            EffectScheduler.adjustEffect(EffectType.autoColor, true);
        } else {
            EffectScheduler.adjustEffect(EffectType.autoColor, false);
        }
        // The particleEnabled setting drives the light effect and effectEnabled drives the
        // particle effect; keep these pairings when changing either.
        if (this.particleEnabled) {
            EffectScheduler.adjustEffect(EffectType.light, true);
        } else {
            EffectScheduler.adjustEffect(EffectType.light, false);
        }
        if (this.effectEnabled && !this.savingEnabled) {
            EffectScheduler.adjustEffect(EffectType.particle, true);
        } else {
            EffectScheduler.adjustEffect(EffectType.particle, false);
        }
        // The main fragment shader is generated from the active transition and filters, so it is
        // rebuilt on every settings load. Unknown play modes leave the builder's default
        // transition.
        ShaderBuilder builder = new ShaderBuilder();
        if (this.imageCount > 1) {
            int mode = 0;
            try {
                mode = Integer.parseInt(prefs.getString("settings_playmode_key", "0"));
            } catch (Exception e) {
            }
            switch (mode) {
                case 0:
                    builder.setTransition(TransitionType.fade);
                    break;
                case 1:
                    builder.setTransition(TransitionType.card);
                    break;
                case 2:
                    builder.setTransition(TransitionType.door);
                    break;
                case 3:
                    builder.setTransition(TransitionType.flip);
                    break;
                case 4:
                    builder.setTransition(TransitionType.fold);
                    break;
                case 5:
                    builder.setTransition(TransitionType.grid);
                    break;
                case 6:
                    builder.setTransition(TransitionType.slide);
                    break;
                case 7:
                    builder.setTransition(TransitionType.wind);
                    break;
                case 8:
                    builder.setTransition(TransitionType.wipe);
                    break;
            }
        } else {
            builder.setTransition(TransitionType.normal);
        }
        // These conditions must match the ones in the draw method b() that set u_mat4 and u_light.
        // Otherwise a uniform is set that the shader lacks, or a filter reads an unset value.
        if (this.autoColor || this.invertColor || this.colorSelect != 0) {
            builder.addFilter(ShaderFilter.color);
        }
        if (this.brightness != 10) {
            builder.addFilter(ShaderFilter.brightness);
        }
        r.a = false;
        String fragmentShader = builder.buildFragmentShader();
        if (this.mainShader != null) {
            this.mainShader.d();
        }
        this.mainShader = new r("attribute vec4 a_position;\nattribute vec2 a_texCoord0;\n\nvarying vec2 v_texCoord;\n\nuniform mat4 u_projTrans;\n\nvoid main(){\n   v_texCoord = a_texCoord0;\n   gl_Position = u_projTrans * a_position;\n}", fragmentShader);
        // Uniforms missing from the generated shader get location -1, and setting them is ignored
        // by GL.
        this.texture0Loc = this.mainShader.c("u_texture0");
        this.texture1Loc = this.mainShader.c("u_texture1");
        this.matrixLoc = this.mainShader.c("u_mat4");
        this.lightLoc = this.mainShader.c("u_light");
        this.progressLoc = this.mainShader.c("u_progress");
        this.projTransLoc = this.mainShader.c("u_projTrans");
    }

    /**
     * Touch sprites are flipped vertically because input y grows downward while the batch draws
     * with y growing upward.
     */
    public void addParticle(com.badlogic.gdx.graphics.g2d.h spriteBatch, com.badlogic.gdx.utils.a_2 particles, float x, float y, boolean touch) {
        if (touch) {
            // While no touch is active, the first spawned sprite re-enables the particle effect,
            // which updateParticles turns off once the list empties.
            if (!this.touchActive) {
                EffectScheduler.adjustEffect(EffectType.particle, true);
                this.parallaxOn = true;
            }
            com.badlogic.gdx.graphics.g2d.i sprite = spriteBatch.c();
            sprite.a(x, com.badlogic.gdx.g.b.b() - y);
            particles.a(sprite);
        }
    }

    /**
     * Counts time while ripples are on. Every 6 seconds a ripple is dropped at a random spot and
     * the effect is forced on. The effect is switched off 2 seconds after the last ripple.
     */
    public void updateRipples(boolean touch) {
        if (touch) {
            this.rippleCountdown -= com.badlogic.gdx.g.b.e();
            if (this.rippleTimer < 6.0f) {
                this.rippleTimer += com.badlogic.gdx.g.b.e();
            } else {
                EffectScheduler.adjustEffect(EffectType.ripple, true);
                this.rippleTimer = 0.0f;
                triggerRipple(this.random.nextFloat() * com.badlogic.gdx.g.b.a(), this.random.nextFloat() * com.badlogic.gdx.g.b.b(), true);
            }
            if (this.rippleCountdown < 0.0f) {
                EffectScheduler.adjustEffect(EffectType.ripple, false);
            }
        }
    }

    /**
     * Steps each sprite by the frame delta and frees finished ones back to their pool. The
     * particle effect is disabled when none remain, so idle frames skip this work.
     */
    public void updateParticles(boolean enabled, x batch, com.badlogic.gdx.utils.a_2 particles) {
        if (enabled && particles.b != 0) {
            batch.a();
            Iterator it = particles.iterator();
            while (it.hasNext()) {
                com.badlogic.gdx.graphics.g2d.i particle = (com.badlogic.gdx.graphics.g2d.i) it.next();
                particle.a(batch, com.badlogic.gdx.g.b.e());
                if (particle.b()) {
                    it.remove();
                    particle.d();
                }
            }
            if (particles.b == 0) {
                EffectScheduler.adjustEffect(EffectType.particle, false);
            }
            batch.b();
        }
    }

    @Override
    public boolean a(float x, float y) {
        return false;
    }

    @Override
    public boolean a(float x, float y, float dx, float dy) {
        addParticle(this.spriteBatch, this.particles, x, y, this.effectEnabled);
        if (this.rippleEnabled && this.rippleDrag) {
            triggerRipple(x, y, false);
        }
        if (this.foregroundEnabled && (Math.abs(x - this.lastTouchX) > this.pointSize * 0.25f || Math.abs(y - this.lastTouchY) > this.pointSize * 0.25f)) {
            float ndcX = (2.0f * x / com.badlogic.gdx.g.b.a()) - 1.0f;
            float ndcY = (2.0f * y / com.badlogic.gdx.g.b.b()) - 1.0f;
            this.ripplePoints.addLast(new aj(ndcX, ndcY, 1.0f));
            this.lastTouchX = x;
            this.lastTouchY = y;
        }
        return false;
    }

    @Override
    public boolean a(float x, float y, int button) {
        if (this.scrollEnabled && ParticleWeather.isPortrait
                && ParticleWeather.enabled) {
            ParticleWeather.updateScroll(x, this.blurSamples);
            if (ParticleWeather.scrolling) {
                ParticleWeather.enabled = false;
                this.wallpaperGroup.a(com.badlogic.gdx.f.a.a.a_2.a(com.badlogic.gdx.f.a.a.a_2.a(
                        this.wallpaperGroup.i() + ParticleWeather.scrollStep,
                        this.wallpaperGroup.j(),
                        com.badlogic.gdx.g.b.e() * 30.0f, com.badlogic.gdx.math.d.q),
                        com.badlogic.gdx.f.a.a.a_2.a(new ScrollTask(this))));
            }
        }
        return false;
    }

    @Override
    public boolean a(float x, float y, int pointer, int keycode) {
        if (this.rippleEnabled) {
            EffectScheduler.adjustEffect(EffectType.ripple, true);
        }
        ParticleWeather.anchor = x;
        if (this.scrollEnabled) {
            EffectScheduler.adjustEffect(EffectType.scroll, true);
        }
        if (this.particleEnabled && this.particleTouch) {
            for (com.badlogic.gdx.f.a.b.b particle : this.particleSystem.particles) {
                // Converts the touch to camera-group space (y flipped) and compares it with each
                // particle's centre. Particles that are hit move so that their centre lands on the
                // target.
                ParticleWeather.applyTouch(0.2f, x - this.cameraGroup.i(), (com.badlogic.gdx.g.b.b() - y) - this.cameraGroup.j(), particle.i() + (particle.k() / 2.0f), particle.j() + (particle.l() / 2.0f));
                if (ParticleWeather.touching) {
                    particle.a(com.badlogic.gdx.f.a.a.a_2.a(
                            ParticleWeather.targetX - (particle.k() / 2.0f),
                            ParticleWeather.targetY - (particle.l() / 2.0f),
                            ((4.0f * this.particleSpeed) * com.badlogic.gdx.g.b.e())));
                }
            }
        }
        // Tap ripples are always accepted, and the drag threshold starts again from this point.
        this.lastX = x;
        this.lastY = y;
        if (this.rippleEnabled) {
            triggerRipple(x, y, true);
            // Sound 0 or any unlisted value plays nothing.
            switch (this.rippleSound) {
                case 1:
                    this.dropSound1.a();
                    break;
                case 2:
                    this.dropSound2.a();
                    break;
                case 3:
                    this.panSound.a();
                    break;
            }
        }
        if (this.foregroundEnabled) {
            float ndcX = (2.0f * x / com.badlogic.gdx.g.b.a()) - 1.0f;
            float ndcY = (2.0f * y / com.badlogic.gdx.g.b.b()) - 1.0f;
            this.ripplePoints.addLast(new aj(ndcX, ndcY, 1.0f));
        }
        return false;
    }

    @Override
    public boolean a(ai p0, ai p1, ai p2, ai p3) {
        return false;
    }

    @Override
    public void b() {
        com.badlogic.gdx.g.g.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        // 16384 is GL_COLOR_BUFFER_BIT.
        com.badlogic.gdx.g.g.glClear(16384);
        limitFrameRate(EffectScheduler.frameDelay);
        updateTilt(this.parallaxEnabled);
        updateParallax();
        updateRipples(this.rippleEnabled);
        this.viewRenderer.render(this.renderTarget, this.rippleEnabled, this.offsetX, this.offsetY);
        this.mainShader.e();
        this.mainShader.a(this.projTransLoc, this.projMatrix);
        updateImageTransition();
        if (this.autoColor || this.invertColor || this.colorSelect != 0) {
            this.mainShader.a(this.matrixLoc, ColorMatrices.createMatrix(this.colorSelect, this.invertColor, this.autoColor));
        }
        if (this.brightness != 10) {
            // Brightness maps linearly, 10 → 1.0 (no filter), 0 → 0.5, 20 → 1.5.
            this.mainShader.a(this.lightLoc, 0.05f * this.brightness + 0.5f);
        }
        // 4 is GL_TRIANGLES.
        this.renderTarget.a(this.mainShader, 4);
        this.mainShader.f();
        ParticleWeather.updateEdges(this.particleEnabled, this.particleSystem, this.imageLoader.viewWidth, this.imageLoader.viewHeight, this.zoomScale, this.particlePath);
        this.stage.a(com.badlogic.gdx.g.b.e());
        this.stage.a();
        updateParticles(this.effectEnabled, this.batch, this.particles);
        if (this.foregroundEnabled) {
            drawRipples();
        }
    }

    /**
     * Low-pass filters the accelerometer with weight 0.1 per frame, so a step change is about 65%
     * absorbed after 10 frames. Portrait uses x for horizontal tilt; landscape swaps the axes.
     */
    public void updateTilt(boolean useParallax) {
        if (useParallax) {
            float[] rawValues = new float[]{sensorX, sensorY, sensorZ};
            int index = 0;
            for (float raw : rawValues) {
                this.smoothedAccel[index] = (raw * 0.1f) + (0.9f * this.smoothedAccel[index]);
                index++;
            }
            if (com.badlogic.gdx.g.b.a() < com.badlogic.gdx.g.b.b()) {
                // offsetX and offsetY are fractions of the wallpaper size, which is the form the
                // ripple mesh render takes. The camera group moves the opposite way so particles
                // stay aligned with the image.
                this.offsetX = (this.wallpaperGroup.i() - this.centreX + this.smoothedAccel[0] * this.imageLoader.offsetX * 0.1f) * this.invWidth;
                // 10 − |a| treats roughly 1 g (about 9.8 m/s²) on the axis as level. The vertical
                // shift is largest when the device lies flat.
                this.offsetY = (this.wallpaperGroup.j() - this.centreY + this.centreY + (this.wallpaperGroup.l() - com.badlogic.gdx.g.b.b()) / 2.0f
                        + (10.0f - Math.abs(this.smoothedAccel[1])) * this.imageLoader.offsetY * 0.1f) * this.invHeight;
                this.cameraGroup.a(this.wallpaperGroup.i() - this.smoothedAccel[0] * 0.1f * this.imageLoader.offsetX,
                        this.wallpaperGroup.j() - (10.0f - Math.abs(this.smoothedAccel[1])) * 0.1f * this.imageLoader.offsetY);
            } else {
                this.offsetX = (this.wallpaperGroup.i() - this.centreX + this.smoothedAccel[1] * this.imageLoader.offsetX * 0.1f) * this.invWidth;
                this.offsetY = (this.wallpaperGroup.j() - this.centreY + this.centreY + (this.wallpaperGroup.l() - com.badlogic.gdx.g.b.b()) / 2.0f
                        + (10.0f - Math.abs(this.smoothedAccel[0])) * this.imageLoader.offsetY * 0.1f) * this.invHeight;
                this.cameraGroup.a(this.wallpaperGroup.i() - this.smoothedAccel[1] * 0.1f * this.imageLoader.offsetX,
                        this.wallpaperGroup.j() - (10.0f - Math.abs(this.smoothedAccel[0])) * 0.1f * this.imageLoader.offsetY);
            }
            return;
        }
        this.offsetX = (this.wallpaperGroup.i() - this.centreX) * this.invWidth;
        this.offsetY = (this.wallpaperGroup.j() - this.centreY) * this.invHeight;
        this.cameraGroup.a(this.wallpaperGroup.i(), this.wallpaperGroup.j());
    }

    @Override
    public boolean b(float deltaX, float deltaY) {
        return false;
    }

    @Override
    public boolean b(float x, float y, int pointer, int button) {
        return false;
    }

    @Override
    public void c() {
    }

    @Override
    public boolean c(float x, float y, int pointer, int button) {
        return false;
    }

    @Override
    public void d() {
    }

    @Override
    public void e() {
    }

    @Override
    public void f() {
    }

    @Override
    public void onPause() {
        if (System.currentTimeMillis() - lastTouchTime > 2000L) {
            try {
                this.sensorManager.unregisterListener(this.sensorListener, this.accelSensor);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onResume() {
        // 1 is the platform's game sensor rate.
        if (this.parallaxEnabled) {
            this.sensorManager.registerListener(this.sensorListener, this.accelSensor, 1);
        }
        this.transitionProgress = 0.618f;
    }

    /**
     * Clears the stage and groups, reloads settings, and rebuilds images and particles. Zoom is
     * set before loading frames because the loader sizes images by it.
     */
    public void rebuildScene() {
        this.stage.e();
        this.stage.d();
        this.wallpaperGroup.d();
        this.shadowGroup.d();
        this.cameraGroup.d();
        loadSettings(this.prefs);
        if (this.parallaxEnabled) {
            this.zoomScale = 1.15f;
        } else {
            this.zoomScale = 1.0f;
        }
        // Scales x and y by the zoom. The third row is all zeros, which flattens z.
        this.projMatrix.a(new float[]{this.zoomScale, 0.0f, 0.0f, 0.0f, 0.0f, this.zoomScale, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f});
        if (this.parallaxEnabled) {
            this.sensorManager.registerListener(this.sensorListener, this.accelSensor, 1);
        }
        this.imageLoader.dispose();
        if (this.localImage) {
            // A local image is loaded first. If that fails, the packaged set is used instead.
            try {
                this.imageLoader = new FrameSetLoader();
                this.imageLoader.loadFrames("xxoo_p", new int[1], ".jpg", this.zoomScale);
            } catch (Exception e) {
                this.imageLoader = new FrameSetLoader(this.context, this.packageName.length());
                this.imageLoader.loadFrames(this.texturePath, this.imageIds, this.imageExtension, this.zoomScale);
            }
        } else {
            this.imageLoader = new FrameSetLoader(this.context, this.packageName.length());
            this.imageLoader.loadFrames(this.texturePath, this.imageIds, this.imageExtension, this.zoomScale);
        }
        if (this.particleEnabled) {
            // A new spawner is built each time particles are enabled. When they are disabled, the
            // old one stays referenced and updateEdges still receives it.
            this.particleSystem = null;
            this.particleSystem = new ParticleSpawner(this.itemTexture, this.cameraGroup);
            this.particleSystem.spawn(this.particleQuantity, this.particleSize);
            ParticleWeather.configure(this.particleSystem, this.particlePath, WeatherType.LIGHT);
            ParticleWeather.updateParticles(this.imageLoader.viewWidth, this.imageLoader.viewHeight, 3.0f, 0.3f, this.particleSpeed);
        }
        this.stage.b(this.wallpaperGroup);
        this.stage.b(this.cameraGroup);
        // Cleared last, so a failure above leaves the flag set and the next resize retries the
        // rebuild.
        ActivitySetting.settingsChanged = false;
    }

    /**
     * Must run after rebuildScene. It reads the loader's sizes and offsets and the loaded
     * settings. It centres the wallpaper and records its origin and inverse size for updateTilt.
     */
    public void layoutScene() {
        this.wallpaperGroup.b();
        // Without ripples the mesh resolution is 1, a single undivided quad.
        this.renderTarget = this.viewRenderer.createMesh(this.imageLoader.textureWidth, this.imageLoader.textureHeight, this.rippleEnabled ? this.rippleSize : 1);
        this.imageLoader.updateSize(this.zoomScale);
        this.wallpaperGroup.c(this.imageLoader.viewWidth, this.imageLoader.viewHeight);
        this.wallpaperGroup.a((com.badlogic.gdx.g.b.a() - this.wallpaperGroup.k()) / 2.0f, (com.badlogic.gdx.g.b.b() - this.wallpaperGroup.l()) / 2.0f);
        this.shadowGroup.a(this.wallpaperGroup.i() + this.imageLoader.offsetX, this.wallpaperGroup.j() + this.imageLoader.offsetY);
        this.invWidth = 1.0f / this.wallpaperGroup.k();
        this.invHeight = 1.0f / this.wallpaperGroup.l();
        this.centreX = this.wallpaperGroup.i();
        this.centreY = this.wallpaperGroup.j();
        // More blur samples for wider images. The image is compared to the longer screen side:
        // more than 1.9 gives 8 and more than 1.2 gives 6.
        if (this.imageLoader.scaledWidth / ParticleWeather.maxScreenSide > 1.9f) {
            this.blurSamples = 8;
        } else if (this.imageLoader.scaledWidth / ParticleWeather.maxScreenSide > 1.2f) {
            this.blurSamples = 6;
        } else {
            this.blurSamples = 4;
        }
        ParticleWeather.resetScroll(this.blurSamples, this.imageLoader.scaledWidth);
        if (this.foregroundEnabled) {
            if (com.badlogic.gdx.g.b.a() < com.badlogic.gdx.g.b.b()) {
                // Undoes the square frame buffer stretch on the shorter axis, so points stay
                // round.
                this.rippleMatrix.a(new float[]{this.aspectRatio, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f});
            } else {
                this.rippleMatrix.a(new float[]{1.0f, 0.0f, 0.0f, 0.0f, 0.0f, this.aspectRatio, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f});
            }
            this.blurTarget = this.blurRenderer.createMesh(this.backgroundTexture.e(), this.backgroundTexture.f(), 1);
            // Point diameter is 8.4% of the longer side, e.g. about 161 px at 1920. It also sets
            // the drag spacing in the drag handler.
            this.pointSize = (com.badlogic.gdx.g.b.a() < com.badlogic.gdx.g.b.b() ? com.badlogic.gdx.g.b.b() : com.badlogic.gdx.g.b.a()) * 0.084f;
        }
        this.stage.f().a(com.badlogic.gdx.g.b.a(), com.badlogic.gdx.g.b.b());
        this.stage.f().a(com.badlogic.gdx.g.b.a(), com.badlogic.gdx.g.b.b(), true);
        this.batch.i().a(0.0f, 0.0f, com.badlogic.gdx.g.b.a(), com.badlogic.gdx.g.b.b());
    }

    /**
     * Parallax is flagged on while either sensor reading exceeds 1. When it drops back, it is
     * turned off only in saving mode.
     */
    public void updateParallax() {
        if (this.parallaxEnabled) {
            if (!(sensorX > 1.0f) && !(sensorY > 1.0f)) {
                if (this.parallaxOn) {
                    this.parallaxOn = false;
                    if (this.savingEnabled) {
                        EffectScheduler.adjustEffect(EffectType.parallax, false);
                    }
                }
            } else if (!this.parallaxOn) {
                EffectScheduler.adjustEffect(EffectType.parallax, true);
                this.parallaxOn = true;
            }
        }
    }

    public void drawRipples() {
        // Each foreground point's z (its alpha) drops 0.001 per frame, so a point lasts 1000
        // frames.
        this.transitionProgress -= com.badlogic.gdx.g.b.e() / 6.0f;
        // Standard alpha blending (GL_BLEND with SRC_ALPHA, ONE_MINUS_SRC_ALPHA). The points are
        // drawn into the frame buffer as a mask.
        com.badlogic.gdx.g.g.glEnable(3042);
        com.badlogic.gdx.g.g.glBlendFunc(770, 771);
        this.frameBuffer.f();
        this.rippleShader.e();
        int count = this.ripplePoints.size();
        FloatBuffer buffer = BufferUtils.a(count * 3);
        for (aj point : (ArrayDeque<aj>) this.ripplePoints) {
            float[] pointData = new float[]{point.a, point.b, point.c};
            buffer.put(pointData);
            point.b(0.0f, 0.0f, -0.001f);
            if (point.c <= 0.0f) {
                this.ripplePoints.removeFirst();
            }
        }
        ((Buffer) buffer).position(0);
        this.rippleShader.a(this.sizeUniform, this.pointSize);
        this.rippleShader.a(this.rippleMatrixUniform, this.rippleMatrix);
        com.badlogic.gdx.g.g.glEnableVertexAttribArray(this.positionAttrib);
        // 5126 is GL_FLOAT and 0 is GL_POINTS. count is taken before the loop, so it matches what
        // was written to the buffer.
        com.badlogic.gdx.g.g.glVertexAttribPointer(this.positionAttrib, 3, 5126, false, 0, buffer);
        com.badlogic.gdx.g.g.glDrawArrays(0, 0, count);
        com.badlogic.gdx.g.g.glDisableVertexAttribArray(this.positionAttrib);
        this.rippleShader.f();
        this.frameBuffer.h();
        this.blendShader.e();
        ((com.badlogic.gdx.graphics.r) this.frameBuffer.i()).a(1);
        this.backgroundTexture.a(0);
        this.blendShader.a(this.blendProjLoc, this.blendProjMatrix);
        this.blendShader.a(this.blendTexture0Loc, 0);
        this.blendShader.a(this.blendTexture1Loc, 1);
        // Clamped at zero so the fade stops once the foreground is fully opaque.
        this.blendShader.a(this.blendProgressLoc, this.transitionProgress > 0.0f ? this.transitionProgress : 0.0f);
        this.blurTarget.a(this.blendShader, 4);
        this.blendShader.f();
    }

    public void updateImageTransition() {
        // Advances a slideshow only after every frame has loaded. A full cycle of the timer is 5 ×
        // 3 = 15 seconds. The blend progress saturates at 1 after 3 seconds and the current image
        // then holds for the rest of the cycle.
        if (this.imageCount > 1 && this.imageLoader.finishLoading()) {
            this.imageTimer += com.badlogic.gdx.g.b.e() / 3.0f;
            if (this.imageTimer > 5.0f) {
                this.imageTimer = 0.0f;
                this.currentIndex++;
                // Indices wrap, so next is always current + 1 modulo the image count.
                if (this.currentIndex >= this.imageCount) {
                    this.currentIndex = 0;
                }
                this.nextIndex = this.currentIndex + 1;
                if (this.nextIndex >= this.imageCount) {
                    this.nextIndex = 0;
                }
                this.currentImageId = this.imageIds[this.currentIndex];
                this.nextImageId = this.imageIds[this.nextIndex];
            }
            this.imageLoader.getFrame(this.nextIndex).a(1);
            this.mainShader.a(this.texture1Loc, 1);
            this.imageLoader.getFrame(this.currentIndex).a(0);
            this.mainShader.a(this.texture0Loc, 0);
            this.mainShader.a(this.progressLoc, this.imageTimer > 1.0f ? 1.0f : this.imageTimer < 0.0f ? 0.0f : this.imageTimer);
            return;
        }
        // A single image, or still loading, shows frame 0 and keeps the timer at zero so a
        // slideshow starts from the beginning.
        this.imageLoader.getFrame(0).a(0);
        this.imageTimer = 0.0f;
    }
}
