/*
 * Draws an animated live-wallpaper scene with libGDX. It renders a background image, or a cycle of
 * images blended by a shader transition, through a ripple mesh, then floating scene2d particles,
 * particle effects spawned by touch, and an optional foreground layer that touches wipe away.
 * rebuildScene reads the preferences through loadSettings, which also recompiles the main shader.
 * It then loads the frames and spawns particles, and layoutScene sizes the mesh, groups and scroll
 * range from the loaded image. Each render call throttles the frame rate, turns the static sensor
 * values into tilt offsets, advances ripples and image transitions, then draws the layers in
 * order. Gesture callbacks feed ripples, particles, scrolling and foreground points into the
 * shared state.
 */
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
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.BufferUtils;

import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.Random;

/**
 * Receives the libGDX lifecycle, gesture callbacks and the dispatcher's onPause/onResume. create
 * must run first, because rebuildScene, layoutScene and render all use the stage, groups, loader
 * and shaders built there.
 */
public class WallpaperScene implements ApplicationListener, GestureDetector.GestureListener, LifecycleListener {
    /**
     * Shared raw sensor readings. updateTilt low-pass filters all three, and updateParallax
     * compares X and Y against 1.0 to decide whether the parallax effect is requested.
     */
    public static float sensorX = 0.0f;
    public static float sensorY = 0.0f;
    public static float sensorZ = 0.0f;
    /**
     * onPause compares the current time against this and stops the accelerometer only when more
     * than 2000 ms have passed since it.
     */
    public static long lastTouchTime = 0;
    // Renderers
    RippleMesh viewRenderer;
    /**
     * Built by viewRenderer.createMesh in layoutScene and drawn with mainShader every frame, so it
     * is null until layoutScene has run once.
     */
    Mesh renderTarget;
    ShaderProgram mainShader;
    // Uniform locations
    int projTransLoc;
    /**
     * Looked up again each time loadSettings rebuilds mainShader. matrixLoc and lightLoc come back
     * as -1 when the built shader leaves out the colour or brightness filter.
     */
    int texture0Loc, texture1Loc, matrixLoc, lightLoc, progressLoc;
    // Scene state
    float offsetX, offsetY;
    /**
     * centreX and centreY hold the group's centred position from layoutScene. invWidth and
     * invHeight are reciprocals of its size and turn pixel offsets into fractions.
     */
    float centreX, centreY, invWidth, invHeight;
    // Background
    Texture backgroundTexture;
    // Foreground ripple
    ShaderProgram rippleShader;
    int positionAttrib, sizeUniform, rippleMatrixUniform;
    ShaderProgram blendShader;
    /**
     * Square buffer whose side is the longer screen side. drawRipples draws touch points into it
     * as an alpha mask for the foreground.
     */
    FrameBuffer frameBuffer;
    /**
     * Shorter screen side over longer side, for example 1080/1920 = 0.5625. It squashes one axis
     * of rippleMatrix so the round points stay round in the square buffer.
     */
    float aspectRatio;
    int blendProjLoc, blendTexture0Loc, blendTexture1Loc, blendProgressLoc;
    /**
     * A new Matrix4 is the identity, so the foreground mesh is drawn in normalised device
     * coordinates without transformation.
     */
    Matrix4 blendProjMatrix;
    long lastFrameTime;
    Stage stage;
    Group wallpaperGroup, shadowGroup, cameraGroup;
    ParticleSpawner particleSystem;
    SpriteBatch batch;
    ParticleEffect particleEffect;
    ParticleEffectPool effectPool;
    Array<PooledEffect> particles;
    FrameSetLoader imageLoader;
    Sound dropSound1, dropSound2, panSound;
    Texture itemTexture;
    RippleMesh foregroundRenderer;
    Mesh foregroundTarget;
    /**
     * In saving mode, loadSettings switches the scroll, parallax, ripple and touch-particle
     * effects off in the scheduler.
     */
    boolean savingEnabled = false;
    boolean scrollEnabled = false;
    boolean parallaxEnabled, invertColor, autoColor, particleEnabled, particleTouch;
    boolean localImage, effectEnabled, rippleEnabled, rippleDrag, foregroundEnabled;
    /**
     * 4, 6 or 8 depending on how wide the image is; chosen in layoutScene and passed to
     * ParticleWeather for fling scrolling.
     */
    int scrollUnits = 4;
    int particleQuantity, brightness, colorSelect, particlePath, rippleSound, rippleSize;
    float particleSpeed, particleSize;
    /**
     * Only its diagonal is set, in rebuildScene, to scale the background quad by zoomScale.
     */
    Matrix4 projMatrix = new Matrix4();
    SharedPreferences prefs;
    Context context;
    String packageName;
    SensorEventListener sensorListener = new TiltSensorListener(this);
    /**
     * create replaces texturePath with "texture/a". The foreground image is loaded from
     * texturePath plus "g.png".
     */
    String texturePath = "texture", imageExtension = ".jpg";
    /**
     * 1.15 when parallax is on, otherwise 1.0. The enlarged image leaves margin for tilt shifts,
     * and triggerRipple divides by it to map touches into the zoomed image.
     */
    float zoomScale = 1.0f;
    /**
     * Position of the last ripple, used by triggerRipple as the reference for its minimum-distance
     * check.
     */
    float lastX, lastY;
    Vector3 ripplePosition = new Vector3();
    Random random = new Random();
    // Image transitions
    float imageTimer = 0.0f;
    /**
     * Positions in imageIds for the shown and the incoming frame. updateImageTransition advances
     * both with wrap-around.
     */
    int currentIndex = 0, nextIndex = 0, currentImageId = 0, nextImageId = 1;
    /**
     * Holds one id by default, and imageCount 1 means updateImageTransition only binds frame 0.
     */
    int[] imageIds = new int[1];
    int imageCount = 1;
    // Ripple
    Matrix4 rippleMatrix = new Matrix4();
    /**
     * Foreground touch points in normalised device coordinates. z starts at 1.0, serves as the
     * point's alpha, and drops by 0.001 per drawn frame until the point is removed.
     */
    ArrayDeque<Vector3> ripplePoints = new ArrayDeque<>();
    /**
     * Point diameter in pixels, 50 until layoutScene sets it to 8.4% of the longer side, for
     * example 1920 * 0.084 = 161.28. pan uses a quarter of it as the spacing between foreground
     * points.
     */
    float pointSize = 50.0f;
    /**
     * Subtracted from the foreground alpha in the blend shader. It falls by delta/6 per frame, so
     * from 0.618 the foreground fades fully in after about 0.618 * 6 = 3.7 seconds; onResume
     * restarts the fade.
     */
    float transitionProgress = 0.618f;
    /**
     * Whether this scene currently has the parallax effect requested. updateParallax uses it to
     * send each on or off change to the scheduler only once.
     */
    boolean parallaxOn = false;
    /**
     * rippleTimer counts up to 6 seconds between automatic ripples. rippleCountdown restarts at 2
     * on every ripple and turns the ripple effect off once it goes below zero.
     */
    float rippleTimer = 0.0f, rippleCountdown = 2.0f;
    boolean touchActive = false;
    final SensorManager sensorManager;
    final Sensor accelSensor;
    /**
     * Low-pass filtered copy of sensorX, sensorY and sensorZ, kept between frames by updateTilt.
     */
    float[] smoothedAccel = {0.0f, 0.0f, 0.0f};
    /**
     * Position of the last accepted foreground point, so pan adds a new one only after enough
     * movement.
     */
    float lastTouchX = 0.0f, lastTouchY = 0.0f;

    /**
     * Registers with the dispatcher so onPause and onResume reach this scene.
     */
    WallpaperScene(Context context) {
        this.context = context;
        this.packageName = this.context.getPackageName();
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.sensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);
        // The accelerometer is only looked up here. Listening starts in rebuildScene or onResume
        // when parallax is on, and onPause may stop it.
        this.accelSensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        GameWallpaper.dispatcher.setListener(this);
    }

    /**
     * Builds every GL resource, so it has to run from the libGDX create callback on the GL thread
     * with a live context.
     */
    @Override
    public void create() {
        // Resources are only set up when the package name has the expected length
        if (this.packageName.length() == 21) {
            this.texturePath = "texture/a";
            this.itemTexture = new Texture(new AssetFileHandle("item/item.png", this.context, 76));
            this.itemTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
            this.dropSound1 = Gdx.audio.newSound(Gdx.files.internal("sound/drop1.ogg"));
            this.dropSound2 = Gdx.audio.newSound(Gdx.files.internal("sound/drop2.ogg"));
            this.panSound = Gdx.audio.newSound(Gdx.files.internal("sound/pan.ogg"));
            // A first loader is created here because rebuildScene disposes the existing loader
            // before making a new one.
            this.imageLoader = new FrameSetLoader(this.context, this.packageName.length());
            this.backgroundTexture = new Texture(new AssetFileHandle(this.texturePath + "g.png", this.context, 17));
            // With pedantic off, attributes or uniforms the shader compiler drops do not throw
            // when they are looked up or set.
            ShaderProgram.pedantic = false;
            // Draws each point as a black disc whose alpha is the point's z. Fragments farther
            // than 0.5 from the point centre are fully transparent, which makes the point round.
            this.rippleShader = new ShaderProgram(
                "precision lowp float;\nattribute vec4 a_position;\nattribute vec2 a_texCoord0;\nvarying float v_alpha;\nuniform mat4 u_pointjTrans;\nuniform float u_size;\nvoid main() {\n   v_alpha = a_position.z;\n   gl_PointSize = u_size;\n   gl_Position = a_position * u_pointjTrans ;\n}",
                    "precision lowp float;\nvarying float v_alpha;\nvarying vec2 v_texCoords;\nvoid main() {\n   float dist = distance(gl_PointCoord.xy, vec2(0.5,0.5));\n   if (dist<0.5) gl_FragColor = vec4(0.0,0.0,0.0,v_alpha);\n   else gl_FragColor = vec4(0.0,0.0,0.0,0.0);}");
            this.positionAttrib = this.rippleShader.getAttributeLocation("a_position");
            this.sizeUniform = this.rippleShader.getUniformLocation("u_size");
            this.rippleMatrixUniform = this.rippleShader.getUniformLocation("u_pointjTrans");
            // Multiplies the foreground alpha by one minus the mask alpha, then subtracts
            // u_progress. Wherever a touch point was drawn, the foreground becomes transparent and
            // the wallpaper below shows through.
            this.blendShader = new ShaderProgram(
                "precision lowp float;\nattribute vec4 a_position;\nattribute vec2 a_texCoord0;\nvarying vec2 v_texCoord;\nuniform mat4 u_projTrans;\nvoid main(){\n   v_texCoord = a_texCoord0;\n   gl_Position = u_projTrans * a_position;\n}",
                    "precision lowp float;\nvarying vec2 v_texCoord;\nuniform sampler2D u_texture0;\nuniform sampler2D u_texture1;\nuniform float u_progress;\nvoid main() {\n\tvec4 texColor0 = texture2D(u_texture0, v_texCoord);\n\tfloat alpha =1.0 - texture2D(u_texture1, v_texCoord).a;\n\ttexColor0.a =  texColor0.a * alpha - u_progress;\n\tgl_FragColor = texColor0;\n}");
            this.blendProjMatrix = new Matrix4();
            this.blendProjLoc = this.blendShader.getUniformLocation("u_projTrans");
            this.blendTexture0Loc = this.blendShader.getUniformLocation("u_texture0");
            this.blendTexture1Loc = this.blendShader.getUniformLocation("u_texture1");
            this.blendProgressLoc = this.blendShader.getUniformLocation("u_progress");
            // The longer side gives a square frame buffer that covers the screen in either
            // orientation.
            int side = Math.max(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
            this.aspectRatio = ((float) Math.min(Gdx.graphics.getWidth(), Gdx.graphics.getHeight())) / side;
            this.frameBuffer = new FrameBuffer(Format.RGBA8888, side, side, false);
            this.batch = new SpriteBatch();
            this.particleEffect = new ParticleEffect();
            this.particleEffect.load(Gdx.files.internal("item/item.p"), Gdx.files.internal("item"));
            // Pooled touch effects cloned from the loaded template, starting with 5 and keeping at
            // most 20 free effects for reuse.
            this.effectPool = new ParticleEffectPool(this.particleEffect, 5, 20);
            this.particles = new Array<>();
            this.viewRenderer = new RippleMesh();
            this.foregroundRenderer = new RippleMesh();
            this.stage = new Stage();
            this.wallpaperGroup = new Group();
            this.shadowGroup = new Group();
            this.cameraGroup = new Group();
            // rebuildScene has to come first: it loads settings and frames, and layoutScene then
            // reads the loader's sizes.
            rebuildScene();
            layoutScene();
            Gdx.gl.glEnable(GL20.GL_TEXTURE_2D);
            Gdx.gl.glEnable(GL20.GL_CULL_FACE);
            Gdx.gl.glCullFace(GL20.GL_FRONT);
            // The GestureDetector turns raw input into the gesture callbacks below, all handled by
            // this scene.
            Gdx.input.setInputProcessor(new GestureDetector(this));
        }
    }

    /**
     * Sends one ripple to viewRenderer. always skips the distance check, which touchDown and the
     * automatic ripple rely on.
     */
    public void triggerRipple(float x, float y, boolean always) {
        // A ripple is accepted only when the touch has moved more than 2.3% of the longer screen
        // side from the last ripple, for example about 44 px on a 1920 px screen.
        if (Math.abs(x - lastX) > ParticleWeather.maxScreenSide * 0.023f || Math.abs(y - lastY) > ParticleWeather.maxScreenSide * 0.023f || always) {
            rippleCountdown = 2.0f;
            // Undoes the zoom around the screen centre. With width 1080, zoom 1.15 and x = 1080,
            // normX = (1 - 0.5) / 1.15 + 0.5 ≈ 0.9348, which gives screenX ≈ 1009.6.
            float normX = ((x / Gdx.graphics.getWidth() - 0.5f) / this.zoomScale) + 0.5f;
            float normY = ((y / Gdx.graphics.getHeight() - 0.5f) / this.zoomScale) + 0.5f;
            float screenX = Gdx.graphics.getWidth() * normX;
            float screenY = Gdx.graphics.getHeight() * normY;
            // Converts pixels to ripple-grid units. With rippleSize 55 and a longer side of 1920,
            // 1009.6 becomes about 28.9.
            this.ripplePosition.set(screenX * this.rippleSize / ParticleWeather.maxScreenSide, screenY * this.rippleSize / ParticleWeather.maxScreenSide, 0.0f);
            this.viewRenderer.disturb(this.ripplePosition);
            this.lastX = x;
            this.lastY = y;
        }
    }

    @Override
    public void resize(int width, int height) {
        // Always re-allows fling scrolling. After a settings change it rebuilds everything,
        // otherwise it only lays the scene out again when the size differs.
        Gdx.gl.glViewport(0, 0, width, height);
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
     * Sleeps for whatever part of timeout is left since the last frame. For example, timeout 33
     * with 10 ms elapsed sleeps 23 ms, and no sleep happens once elapsed reaches timeout.
     */
    public void limitFrameRate(long timeout) {
        long elapsed = System.currentTimeMillis() - this.lastFrameTime;
        if (timeout > elapsed) {
            try {
                Thread.sleep(timeout - elapsed);
            } catch (Exception e) {
                // An interrupted sleep is only printed, and the frame still proceeds and stamps
                // lastFrameTime.
                e.printStackTrace();
            }
        }
        this.lastFrameTime = System.currentTimeMillis();
    }

    /**
     * Each key is read in its own try, so a stored value of the wrong type or an unparsable string
     * falls back to that key's default without affecting the others. List preferences are stored
     * as strings and parsed.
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
            // A local image replaces the frame set, so transitions are turned off by forcing a
            // single image.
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
        // Saving mode forces scroll, parallax, ripple and touch particles off. EffectType.light
        // follows the floating particles, and EffectType.particle follows the touch effects.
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
        // A transition is chosen only when more than one image cycles. An unparsable play mode
        // falls back to 0, which is fade, and values outside 0 to 8 set no transition on the
        // builder.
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
        // These conditions must match the ones in render() that set u_mat4 and u_light.
        // Otherwise a uniform is set that the shader lacks, or a filter reads an unset value.
        if (this.autoColor || this.invertColor || this.colorSelect != 0) {
            builder.addFilter(ShaderFilter.color);
        }
        if (this.brightness != 10) {
            builder.addFilter(ShaderFilter.brightness);
        }
        ShaderProgram.pedantic = false;
        String fragmentShader = builder.buildFragmentShader();
        // The old program is disposed before it is replaced, so each rebuild keeps a single main
        // shader.
        if (this.mainShader != null) {
            this.mainShader.dispose();
        }
        this.mainShader = new ShaderProgram("attribute vec4 a_position;\nattribute vec2 a_texCoord0;\n\nvarying vec2 v_texCoord;\n\nuniform mat4 u_projTrans;\n\nvoid main(){\n   v_texCoord = a_texCoord0;\n   gl_Position = u_projTrans * a_position;\n}", fragmentShader);
        // Locations belong to the new program and have to be fetched again after every rebuild.
        this.texture0Loc = this.mainShader.getUniformLocation("u_texture0");
        this.texture1Loc = this.mainShader.getUniformLocation("u_texture1");
        this.matrixLoc = this.mainShader.getUniformLocation("u_mat4");
        this.lightLoc = this.mainShader.getUniformLocation("u_light");
        this.progressLoc = this.mainShader.getUniformLocation("u_progress");
        this.projTransLoc = this.mainShader.getUniformLocation("u_projTrans");
    }

    /**
     * touch is effectEnabled when called from pan. Each call takes an effect from the pool and
     * turns the particle effect on in the scheduler.
     */
    public void addParticle(ParticleEffectPool effectPool, Array<PooledEffect> particles, float x, float y, boolean touch) {
        if (touch) {
            if (!this.touchActive) {
                EffectScheduler.adjustEffect(EffectType.particle, true);
                this.parallaxOn = true;
            }
            PooledEffect sprite = effectPool.obtain();
            // Gesture y counts down from the top, while the batch's orthographic projection counts
            // up from the bottom, so y is flipped.
            sprite.setPosition(x, Gdx.graphics.getHeight() - y);
            particles.add(sprite);
        }
    }

    /**
     * Both timers advance by frame time only while ripples are enabled. Every 6 seconds an
     * automatic ripple lands at a random screen point, and 2 seconds after the last ripple the
     * ripple effect is released.
     */
    public void updateRipples(boolean touch) {
        if (touch) {
            this.rippleCountdown -= Gdx.graphics.getDeltaTime();
            if (this.rippleTimer < 6.0f) {
                this.rippleTimer += Gdx.graphics.getDeltaTime();
            } else {
                EffectScheduler.adjustEffect(EffectType.ripple, true);
                this.rippleTimer = 0.0f;
                triggerRipple(this.random.nextFloat() * Gdx.graphics.getWidth(), this.random.nextFloat() * Gdx.graphics.getHeight(), true);
            }
            if (this.rippleCountdown < 0.0f) {
                EffectScheduler.adjustEffect(EffectType.ripple, false);
            }
        }
    }

    /**
     * Draws and advances each pooled effect by the frame delta. Finished effects are removed
     * through the iterator and returned to the pool, and the scheduler's particle effect is
     * released once the list is empty.
     */
    public void updateParticles(boolean enabled, SpriteBatch batch, Array<PooledEffect> particles) {
        if (enabled && particles.size != 0) {
            batch.begin();
            Iterator<PooledEffect> it = particles.iterator();
            while (it.hasNext()) {
                PooledEffect particle = it.next();
                particle.draw(batch, Gdx.graphics.getDeltaTime());
                if (particle.isComplete()) {
                    it.remove();
                    particle.free();
                }
            }
            if (particles.size == 0) {
                EffectScheduler.adjustEffect(EffectType.particle, false);
            }
            batch.end();
        }
    }

    @Override
    public boolean longPress(float x, float y) {
        return false;
    }

    /**
     * Every pan sample adds a touch effect. Ripples are throttled by triggerRipple's distance
     * check.
     */
    @Override
    public boolean pan(float x, float y, float dx, float dy) {
        addParticle(this.effectPool, this.particles, x, y, this.effectEnabled);
        if (this.rippleEnabled && this.rippleDrag) {
            triggerRipple(x, y, false);
        }
        // A foreground point is added only after moving more than a quarter of pointSize, for
        // example about 40 px when pointSize is 161.
        if (this.foregroundEnabled && (Math.abs(x - this.lastTouchX) > this.pointSize * 0.25f || Math.abs(y - this.lastTouchY) > this.pointSize * 0.25f)) {
            // Maps pixels to -1..1, so x = 540 on a 1080 px screen gives 0. Each point starts at z
            // = 1.0, which is full mask alpha.
            float ndcX = (2.0f * x / Gdx.graphics.getWidth()) - 1.0f;
            float ndcY = (2.0f * y / Gdx.graphics.getHeight()) - 1.0f;
            this.ripplePoints.addLast(new Vector3(ndcX, ndcY, 1.0f));
            this.lastTouchX = x;
            this.lastTouchY = y;
        }
        return false;
    }

    @Override
    public boolean fling(float x, float y, int button) {
        // Scrolling works only in portrait, and only when no scroll animation is running.
        if (this.scrollEnabled && ParticleWeather.isPortrait
                && ParticleWeather.enabled) {
            ParticleWeather.updateScroll(x, this.scrollUnits);
            if (ParticleWeather.scrolling) {
                // Clearing enabled blocks further flings until the move action and the following
                // ScrollTask have run. The move lasts 30 frame deltas, about 0.5 seconds at 60
                // fps.
                ParticleWeather.enabled = false;
                this.wallpaperGroup.addAction(Actions.sequence(Actions.moveTo(
                        this.wallpaperGroup.getX() + ParticleWeather.scrollStep,
                        this.wallpaperGroup.getY(),
                        Gdx.graphics.getDeltaTime() * 30.0f, Interpolation.smooth),
                        Actions.run(new ScrollTask(this))));
            }
        }
        return false;
    }

    @Override
    public boolean touchDown(float x, float y, int pointer, int button) {
        if (this.rippleEnabled) {
            EffectScheduler.adjustEffect(EffectType.ripple, true);
        }
        // ParticleWeather.anchor keeps the touch x as the reference for later scroll gestures.
        ParticleWeather.anchor = x;
        if (this.scrollEnabled) {
            EffectScheduler.adjustEffect(EffectType.scroll, true);
        }
        if (this.particleEnabled && this.particleTouch) {
            for (Image particle : this.particleSystem.particles) {
                // The touch is flipped to bottom-up y and made relative to cameraGroup, which also
                // holds the particles. It is then tested against each particle's centre.
                ParticleWeather.applyTouch(0.2f, x - this.cameraGroup.getX(), (Gdx.graphics.getHeight() - y) - this.cameraGroup.getY(), particle.getX() + (particle.getWidth() / 2.0f), particle.getY() + (particle.getHeight() / 2.0f));
                if (ParticleWeather.touching) {
                    // Particles that ParticleWeather marks as touched move to its target point,
                    // taking longer as particleSpeed grows.
                    particle.addAction(Actions.moveTo(
                            ParticleWeather.targetX - (particle.getWidth() / 2.0f),
                            ParticleWeather.targetY - (particle.getHeight() / 2.0f),
                            ((4.0f * this.particleSpeed) * Gdx.graphics.getDeltaTime())));
                }
            }
        }
        this.lastX = x;
        this.lastY = y;
        if (this.rippleEnabled) {
            triggerRipple(x, y, true);
            // rippleSound 0, or any value other than 1 to 3, plays nothing.
            switch (this.rippleSound) {
                case 1:
                    this.dropSound1.play();
                    break;
                case 2:
                    this.dropSound2.play();
                    break;
                case 3:
                    this.panSound.play();
                    break;
            }
        }
        // Unlike pan, a touch always adds a foreground point without the spacing check.
        if (this.foregroundEnabled) {
            float ndcX = (2.0f * x / Gdx.graphics.getWidth()) - 1.0f;
            float ndcY = (2.0f * y / Gdx.graphics.getHeight()) - 1.0f;
            this.ripplePoints.addLast(new Vector3(ndcX, ndcY, 1.0f));
        }
        return false;
    }

    @Override
    public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
        return false;
    }

    @Override
    public void render() {
        Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        limitFrameRate(EffectScheduler.frameDelay);
        updateTilt(this.parallaxEnabled);
        updateParallax();
        updateRipples(this.rippleEnabled);
        this.viewRenderer.render(this.renderTarget, this.rippleEnabled, this.offsetX, this.offsetY);
        this.mainShader.begin();
        this.mainShader.setUniformMatrix(this.projTransLoc, this.projMatrix);
        updateImageTransition();
        // Same conditions as loadSettings uses to add these filters, so the uniforms are set only
        // when the shader declares them.
        if (this.autoColor || this.invertColor || this.colorSelect != 0) {
            this.mainShader.setUniformMatrix(this.matrixLoc, ColorMatrices.createMatrix(this.colorSelect, this.invertColor, this.autoColor));
        }
        if (this.brightness != 10) {
            // Maps brightness to a factor. The default 10 gives 1.0 and skips the filter, 4 gives
            // 0.7 and 20 gives 1.5.
            this.mainShader.setUniformf(this.lightLoc, 0.05f * this.brightness + 0.5f);
        }
        this.renderTarget.render(this.mainShader, GL20.GL_TRIANGLES);
        this.mainShader.end();
        ParticleWeather.updateEdges(this.particleEnabled, this.particleSystem, this.imageLoader.viewWidth, this.imageLoader.viewHeight, this.zoomScale, this.particlePath);
        this.stage.act(Gdx.graphics.getDeltaTime());
        this.stage.draw();
        updateParticles(this.effectEnabled, this.batch, this.particles);
        if (this.foregroundEnabled) {
            drawRipples();
        }
    }

    /**
     * Filters each axis with new = 0.1 * raw + 0.9 * old. For example, a steady raw 5 from 0 gives
     * 0.5, then 0.95. Portrait drives the horizontal shift from X and the vertical from Y, and
     * landscape swaps the axes.
     */
    public void updateTilt(boolean useParallax) {
        if (useParallax) {
            float[] rawValues = new float[]{sensorX, sensorY, sensorZ};
            int index = 0;
            for (float raw : rawValues) {
                this.smoothedAccel[index] = (raw * 0.1f) + (0.9f * this.smoothedAccel[index]);
                index++;
            }
            if (Gdx.graphics.getWidth() < Gdx.graphics.getHeight()) {
                this.offsetX = (this.wallpaperGroup.getX() - this.centreX + this.smoothedAccel[0] * this.imageLoader.offsetX * 0.1f) * this.invWidth;
                this.offsetY = (this.wallpaperGroup.getY() - this.centreY + this.centreY + (this.wallpaperGroup.getHeight() - Gdx.graphics.getHeight()) / 2.0f
                        + (10.0f - Math.abs(this.smoothedAccel[1])) * this.imageLoader.offsetY * 0.1f) * this.invHeight;
                // cameraGroup moves against the tilt by a tenth of the loader's offsets, so the
                // particles shift relative to the background.
                this.cameraGroup.setPosition(this.wallpaperGroup.getX() - this.smoothedAccel[0] * 0.1f * this.imageLoader.offsetX,
                        this.wallpaperGroup.getY() - (10.0f - Math.abs(this.smoothedAccel[1])) * 0.1f * this.imageLoader.offsetY);
            } else {
                this.offsetX = (this.wallpaperGroup.getX() - this.centreX + this.smoothedAccel[1] * this.imageLoader.offsetX * 0.1f) * this.invWidth;
                this.offsetY = (this.wallpaperGroup.getY() - this.centreY + this.centreY + (this.wallpaperGroup.getHeight() - Gdx.graphics.getHeight()) / 2.0f
                        + (10.0f - Math.abs(this.smoothedAccel[0])) * this.imageLoader.offsetY * 0.1f) * this.invHeight;
                this.cameraGroup.setPosition(this.wallpaperGroup.getX() - this.smoothedAccel[1] * 0.1f * this.imageLoader.offsetX,
                        this.wallpaperGroup.getY() - (10.0f - Math.abs(this.smoothedAccel[0])) * 0.1f * this.imageLoader.offsetY);
            }
            return;
        }
        // Without parallax, the offsets follow only the group's scroll position, and the camera
        // group stays aligned with it.
        this.offsetX = (this.wallpaperGroup.getX() - this.centreX) * this.invWidth;
        this.offsetY = (this.wallpaperGroup.getY() - this.centreY) * this.invHeight;
        this.cameraGroup.setPosition(this.wallpaperGroup.getX(), this.wallpaperGroup.getY());
    }

    @Override
    public boolean zoom(float initialDistance, float distance) {
        return false;
    }

    @Override
    public boolean tap(float x, float y, int pointer, int button) {
        return false;
    }

    /**
     * Sensor listening is handled in onPause and onResume from the dispatcher.
     */
    @Override
    public void pause() {
    }

    @Override
    public boolean panStop(float x, float y, int pointer, int button) {
        return false;
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }

    @Override
    public void pinchStop() {
    }

    @Override
    public void onPause() {
        // The accelerometer is kept running when a touch happened within the last 2 seconds.
        // Failures while unregistering are ignored.
        if (System.currentTimeMillis() - lastTouchTime > 2000L) {
            try {
                this.sensorManager.unregisterListener(this.sensorListener, this.accelSensor);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onResume() {
        if (this.parallaxEnabled) {
            // A new fade-in of the foreground starts on every resume.
            this.sensorManager.registerListener(this.sensorListener, this.accelSensor, SensorManager.SENSOR_DELAY_GAME);
        }
        this.transitionProgress = 0.618f;
    }

    /**
     * Clears the stage and groups, reloads settings and frames, and respawns particles.
     * layoutScene has to follow, because sizes and meshes depend on the newly loaded image.
     */
    public void rebuildScene() {
        this.stage.unfocusAll();
        this.stage.clear();
        this.wallpaperGroup.clearChildren();
        this.shadowGroup.clearChildren();
        this.cameraGroup.clearChildren();
        loadSettings(this.prefs);
        if (this.parallaxEnabled) {
            this.zoomScale = 1.15f;
        } else {
            this.zoomScale = 1.0f;
        }
        // A diagonal matrix, so row or column order does not matter. x and y scale by zoomScale, z
        // collapses to 0 and w stays 1.
        this.projMatrix.set(new float[]{this.zoomScale, 0.0f, 0.0f, 0.0f, 0.0f, this.zoomScale, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f});
        if (this.parallaxEnabled) {
            this.sensorManager.registerListener(this.sensorListener, this.accelSensor, SensorManager.SENSOR_DELAY_GAME);
        }
        // The previous loader is disposed before it is replaced, so its frames do not stay loaded
        // alongside the new ones.
        this.imageLoader.dispose();
        if (this.localImage) {
            try {
                // If loading the local image throws, the bundled frames under texturePath are used
                // instead.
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
            // The particles live in cameraGroup, so tilt and scroll move them with the camera.
            this.particleSystem = new ParticleSpawner(this.itemTexture, this.cameraGroup);
            this.particleSystem.spawn(this.particleQuantity, this.particleSize);
            ParticleWeather.configure(this.particleSystem, this.particlePath, WeatherType.LIGHT);
            ParticleWeather.updateParticles(this.imageLoader.viewWidth, this.imageLoader.viewHeight, 3.0f, 0.3f, this.particleSpeed);
        }
        // The camera group is added after the wallpaper group and is drawn over it.
        this.stage.addActor(this.wallpaperGroup);
        this.stage.addActor(this.cameraGroup);
        // Marks the settings as applied, so the next resize only lays the scene out again instead
        // of rebuilding it.
        ActivitySetting.settingsChanged = false;
    }

    public void layoutScene() {
        this.wallpaperGroup.clearActions();
        // The ripple grid resolution is rippleSize when ripples are on, otherwise 1.
        this.renderTarget = this.viewRenderer.createMesh(this.imageLoader.textureWidth, this.imageLoader.textureHeight, this.rippleEnabled ? this.rippleSize : 1);
        this.imageLoader.updateSize(this.zoomScale);
        this.wallpaperGroup.setSize(this.imageLoader.viewWidth, this.imageLoader.viewHeight);
        // Centres the image on screen. A 1242 px wide view on a 1080 px screen gives x = -81, and
        // that position is also stored as the centre.
        this.wallpaperGroup.setPosition((Gdx.graphics.getWidth() - this.wallpaperGroup.getWidth()) / 2.0f, (Gdx.graphics.getHeight() - this.wallpaperGroup.getHeight()) / 2.0f);
        this.shadowGroup.setPosition(this.wallpaperGroup.getX() + this.imageLoader.offsetX, this.wallpaperGroup.getY() + this.imageLoader.offsetY);
        this.invWidth = 1.0f / this.wallpaperGroup.getWidth();
        this.invHeight = 1.0f / this.wallpaperGroup.getHeight();
        this.centreX = this.wallpaperGroup.getX();
        this.centreY = this.wallpaperGroup.getY();
        // More scroll units for wider images. The image is compared to the longer screen side:
        // more than 1.9 gives 8 and more than 1.2 gives 6.
        if (this.imageLoader.scaledWidth / ParticleWeather.maxScreenSide > 1.9f) {
            this.scrollUnits = 8;
        } else if (this.imageLoader.scaledWidth / ParticleWeather.maxScreenSide > 1.2f) {
            this.scrollUnits = 6;
        } else {
            this.scrollUnits = 4;
        }
        ParticleWeather.resetScroll(this.scrollUnits, this.imageLoader.scaledWidth);
        if (this.foregroundEnabled) {
            if (Gdx.graphics.getWidth() < Gdx.graphics.getHeight()) {
                // Portrait squashes x by aspectRatio, and landscape squashes y.
                this.rippleMatrix.set(new float[]{this.aspectRatio, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f});
            } else {
                this.rippleMatrix.set(new float[]{1.0f, 0.0f, 0.0f, 0.0f, 0.0f, this.aspectRatio, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f});
            }
            this.foregroundTarget = this.foregroundRenderer.createMesh(this.backgroundTexture.getWidth(), this.backgroundTexture.getHeight(), 1);
            this.pointSize = (Gdx.graphics.getWidth() < Gdx.graphics.getHeight() ? Gdx.graphics.getHeight() : Gdx.graphics.getWidth()) * 0.084f;
        }
        // The second update centres the stage camera on the viewport.
        this.stage.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        this.stage.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
        // Sets the batch to pixel coordinates with the origin at the bottom left, matching how
        // addParticle places effects.
        this.batch.getProjectionMatrix().setToOrtho2D(0.0f, 0.0f, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    }

    /**
     * Requests parallax when sensorX or sensorY is above 1.0. When both drop back, the request is
     * cleared locally, but the scheduler effect is switched off only in saving mode.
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
        // Dividing by 6 makes the fade last 6 seconds per unit of progress.
        this.transitionProgress -= Gdx.graphics.getDeltaTime() / 6.0f;
        // Standard alpha blending. The points are drawn into the frame buffer as a mask.
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        this.frameBuffer.begin();
        this.rippleShader.begin();
        int count = this.ripplePoints.size();
        // Three floats per point. The count taken before the loop matches every point written,
        // including one removed in the same pass.
        FloatBuffer buffer = BufferUtils.newFloatBuffer(count * 3);
        for (Vector3 point : this.ripplePoints) {
            float[] pointData = new float[]{point.x, point.y, point.z};
            buffer.put(pointData);
            // Each frame lowers the point's alpha by 0.001, so a point lasts about 1000 frames,
            // roughly 16.7 seconds at 60 fps.
            point.add(0.0f, 0.0f, -0.001f);
            if (point.z <= 0.0f) {
                // Points are appended in time order, so the oldest, and first faded, point is at
                // the head.
                this.ripplePoints.removeFirst();
            }
        }
        ((Buffer) buffer).position(0);
        this.rippleShader.setUniformf(this.sizeUniform, this.pointSize);
        this.rippleShader.setUniformMatrix(this.rippleMatrixUniform, this.rippleMatrix);
        Gdx.gl.glEnableVertexAttribArray(this.positionAttrib);
        // count is taken before the loop, so it matches what was written to the buffer.
        Gdx.gl.glVertexAttribPointer(this.positionAttrib, 3, GL20.GL_FLOAT, false, 0, buffer);
        Gdx.gl.glDrawArrays(GL20.GL_POINTS, 0, count);
        Gdx.gl.glDisableVertexAttribArray(this.positionAttrib);
        this.rippleShader.end();
        this.frameBuffer.end();
        this.blendShader.begin();
        // The mask goes to unit 1 and the foreground to unit 0, matching the sampler values set on
        // blendTexture1Loc and blendTexture0Loc below.
        this.frameBuffer.getColorBufferTexture().bind(1);
        this.backgroundTexture.bind(0);
        this.blendShader.setUniformMatrix(this.blendProjLoc, this.blendProjMatrix);
        this.blendShader.setUniformi(this.blendTexture0Loc, 0);
        this.blendShader.setUniformi(this.blendTexture1Loc, 1);
        // Clamped at zero, so a finished fade stops lowering the foreground alpha.
        this.blendShader.setUniformf(this.blendProgressLoc, this.transitionProgress > 0.0f ? this.transitionProgress : 0.0f);
        this.foregroundTarget.render(this.blendShader, GL20.GL_TRIANGLES);
        this.blendShader.end();
    }

    /**
     * Cycles frames while the loader reports loading is done. The timer runs at a third of real
     * time and switches frames after 15 seconds.
     */
    public void updateImageTransition() {
        if (this.imageCount > 1 && this.imageLoader.finishLoading()) {
            // Shader progress is the timer clamped to 0..1. The blend to the next frame takes 3
            // seconds, and the next frame then holds until the switch.
            this.imageTimer += Gdx.graphics.getDeltaTime() / 3.0f;
            if (this.imageTimer > 5.0f) {
                this.imageTimer = 0.0f;
                this.currentIndex++;
                // Wraps both indices. With 3 images and currentIndex 2, currentIndex becomes 0 and
                // nextIndex 1.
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
            // The incoming frame goes to unit 1 and the shown frame to unit 0, matching the
            // sampler uniforms set next.
            this.imageLoader.getFrame(this.nextIndex).bind(1);
            this.mainShader.setUniformi(this.texture1Loc, 1);
            this.imageLoader.getFrame(this.currentIndex).bind(0);
            this.mainShader.setUniformi(this.texture0Loc, 0);
            this.mainShader.setUniformf(this.progressLoc, this.imageTimer > 1.0f ? 1.0f : this.imageTimer < 0.0f ? 0.0f : this.imageTimer);
            return;
        }
        // With a single image, or while loading, only frame 0 is bound, and the timer stays at
        // zero so a later cycle starts fresh.
        this.imageLoader.getFrame(0).bind(0);
        this.imageTimer = 0.0f;
    }
}
