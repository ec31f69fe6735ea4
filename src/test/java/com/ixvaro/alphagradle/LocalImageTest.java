/*
 * Checks picking an image in the settings: a decodable picture becomes the wallpaper texture, and
 * bytes that are no image leave the packaged texture in place. Both cases go through pick, which
 * plays the image picker's answer and then resizes the surface so the scene rebuilds.
 */
package com.ixvaro.alphagradle;

import static com.ixvaro.alphagradle.LiveWallpaperTest.prefs;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.quametor.ActivitySetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWallpaperEngine.class, qualifiers = "w360dp-h640dp-xxhdpi")
public class LocalImageTest {
    /** Picks an image in the settings as the image picker would answer, then resizes the wallpaper. */
    static Picked pick(byte[] picked) {
        WallpaperRun run = new WallpaperRun();
        ActivitySetting settings = Robolectric.buildActivity(ActivitySetting.class).setup().get();
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // The content resolver answers this Uri with the given bytes, as the picker's chosen item
        // would.
        shadowOf(settings.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(picked));
        settings.onPreferenceTreeClick(settings.getPreferenceScreen(), settings.findPreference("load_image_key"));
        ShadowActivity.IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        // Cleared just before the result arrives, so the flag reports only this import.
        ActivitySetting.wallpaperChanged = false;
        shadowOf(settings).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // Local image is switched on and the surface resized, so the rebuilt scene reads the
        // imported file.
        prefs().edit().putBoolean("settings_localimage_key", true).commit();
        run.resize();
        return new Picked(ActivitySetting.wallpaperChanged, run.scene());
    }

    record Picked(boolean imported, WallpaperScene scene) {
    }

    @Test
    public void pickedImageBecomesTheWallpaperScaledToTheScreen() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 2400 by 1200 PNG; the test expects it scaled with its 2:1 ratio kept, to 1920 by 960.
        Bitmap.createBitmap(2400, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Picked pick = pick(png.toByteArray());
        assertTrue(pick.imported());
        assertEquals(1920, pick.scene().imageLoader.textureWidth);
        assertEquals(960, pick.scene().imageLoader.textureHeight);
    }

    @Test
    public void uriWithoutAnImageLeavesThePackagedImage() {
        // These bytes do not decode, so readImage yields null and nothing is imported; the
        // packaged texture stays 1440 by 1280.
        Picked pick = pick("not an image".getBytes());
        assertFalse(pick.imported());
        assertEquals(1440, pick.scene().imageLoader.textureWidth);
        assertEquals(1280, pick.scene().imageLoader.textureHeight);
    }
}
