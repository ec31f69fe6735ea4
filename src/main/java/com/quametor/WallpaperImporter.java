package com.quametor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns an image picked in the settings into the local wallpaper image xxoo_p0.jpg in the app's
 * files folder, where the scene's local-image path reads it.
 */
public final class WallpaperImporter
{
  /** Decodes the picked image, or returns null when the Uri holds no image. */
  public static Bitmap readImage(Context context, Uri uri)
  {
    // Any exception while opening or decoding becomes null, the same answer as data BitmapFactory
    // cannot decode.
    try (InputStream in = context.getContentResolver().openInputStream(uri))
    {
      return BitmapFactory.decodeStream(in);
    }
    catch (Exception e)
    {
      return null;
    }
  }

  /** Scales the image so its longer side is at most maxSize and saves it as a JPEG. */
  public static boolean importImage(Context context, Bitmap image, int maxSize)
  {
    if (image == null) return false;
    // The scale is capped at 1, so small images are never enlarged. With maxSize 1920, a 2400x1200
    // image gets scale 0.8 and becomes 1920x960.
    final float scale = Math.min(1f, (float) maxSize / Math.max(image.getWidth(), image.getHeight()));
    final Bitmap scaled = Bitmap.createScaledBitmap(image, Math.round(image.getWidth() * scale),
        Math.round(image.getHeight() * scale), true);
    // MODE_PRIVATE replaces any earlier xxoo_p0.jpg rather than appending to it.
    try (OutputStream out = context.openFileOutput("xxoo_p0.jpg", Context.MODE_PRIVATE))
    {
      return scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
    }
    catch (Exception e)
    {
      return false;
    }
  }
}
