/*
 * Loads an animation's numbered frame textures through a libGDX AssetManager and works out how
 * large to draw them so they cover the screen. loadFrames clears the manager, loads frame 0 at
 * once to size the view and queues the rest. The caller then polls finishLoading until it returns
 * true, and only then are frames past 0 available. updateSize recomputes the sizes with a given
 * scale factor, and dispose releases the manager.
 */
package com.quanotra;

import android.content.Context;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureLoader.TextureParameter;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;

public final class FrameSetLoader
{
  public float
    scaledWidth  = 1024,
    scaledHeight = 1024,
    offsetX      = 0,
    offsetY      = 0,
    viewWidth  = 1024,
    viewHeight = 1024;
  public int
    textureWidth  = 1024,
    textureHeight = 1024;
  private AssetManager assetManager;
  private Texture[] frames;
  private String
    prefix,
    suffix;
  private int[] indices;
  private boolean loaded = false;
  
  public FrameSetLoader()
  {
    assetManager = new AssetManager(new DefaultFileResolver(this));
    // The call is static, so Texture keeps the manager of whichever loader was built last.
    Texture.setAssetManager(assetManager);
  }
  
  public FrameSetLoader(final Context context, final int byteOffset)
  {
    assetManager = new AssetManager(new ContextFileResolver(this, context, byteOffset));
    Texture.setAssetManager(assetManager);
  }
  
  public static float computeFitWidth(final float width, final float height)
  {
    final float
      scaleX = Gdx.graphics.getWidth() / width,
      scaleY = Gdx.graphics.getHeight() / height;
    // The larger scale is used so the image covers the screen. A 1024 x 1024 texture on a 1080 x
    // 1920 screen gets scaleY 1.875 and a width of 1920, so it overflows sideways.
    return scaleX > scaleY ? scaleX * width : scaleY * width;
  }
  
  public static float computeFitHeight(final float width, final float height)
  {
    final float
      scaleX = Gdx.graphics.getWidth() / width,
      scaleY = Gdx.graphics.getHeight() / height;
    // Picks the same factor as computeFitWidth, so the aspect ratio is kept; in the example above
    // the height is also 1920.
    return scaleX > scaleY ? scaleX * height : scaleY * height;
  }
  
  public Texture getFrame(final int index)
  {
    // File names join prefix, index and suffix, so frame_ + 3 + .png gives frame_3.png. If that
    // file is not loaded yet, this blocks until the whole queue is done, but slots past 0 are
    // still filled only by finishLoading().
    if(! assetManager.isLoaded(prefix + indices[index] + suffix))
    {
      assetManager.finishLoading();
    }
    return frames[index];
  }
  
  public void updateSize(final float r)
  {
    // Needs loadFrames to have run, because frames is null before that. Without frame 0 the last
    // known texture size is kept.
    if(frames[0] != null) textureWidth = frames[0].getWidth();
    if(frames[0] != null) textureHeight = frames[0].getHeight();
    
    scaledWidth = computeFitWidth(textureWidth, textureHeight);
    scaledHeight = computeFitHeight(textureWidth, textureHeight);
    
    viewWidth = scaledWidth * r;
    viewHeight = scaledHeight * r;
    // r enlarges the view around the centre: a scaled size of 1920 with r at 1.1 gives 2112 and an
    // offset of 96. An r below 1 gives a negative offset.
    offsetX = (viewWidth - scaledWidth) * 0.5f;
    offsetY = (viewHeight - scaledHeight) * 0.5f;
  }
  
  /**
   * Frames loaded before are unloaded first. Frame 0 is loaded synchronously so the sizes are
   * correct right away. The other frames are only queued, and finishLoading must be polled to
   * collect them.
   */
  public void loadFrames(final String _prefix, final int[] _indices, final String _suffix, final float r)
  {
    assetManager.clear();
    prefix = _prefix;
    indices = _indices;
    suffix = _suffix;
    // Reset so that finishLoading copies the new set of frames once loading completes.
    loaded = false;
    frames = new Texture[indices.length];
    final TextureParameter texParams = new TextureParameter();
    // Nearest filtering applies when the texture is shrunk and Linear when it is enlarged.
    texParams.minFilter = TextureFilter.Nearest;
    texParams.magFilter = TextureFilter.Linear;
    for(int f = 0; f < frames.length; ++f)
    {
      switch(f)
      {
      case 0:
        assetManager.load(prefix + indices[0] + suffix, Texture.class, texParams);
        assetManager.finishLoading();
        frames[f] = assetManager.get(prefix + indices[0] + suffix);
        // These are the same sizing steps as in updateSize, run here on frame 0's real dimensions.
        textureWidth = frames[0].getWidth();
        textureHeight = frames[0].getHeight();
    
        scaledWidth = computeFitWidth(textureWidth, textureHeight);
        scaledHeight = computeFitHeight(textureWidth, textureHeight);
    
        viewWidth = scaledWidth * r;
        viewHeight = scaledHeight * r;
        offsetX = (viewWidth - scaledWidth) * 0.5f;
        offsetY = (viewHeight - scaledHeight) * 0.5f;
        break;
      default:
        assetManager.load(prefix + indices[f] + suffix, Texture.class, texParams);
        break;
      }
    }
  }
  
  public boolean finishLoading()
  {
    // update advances the queue and returns true once it is empty, which happens at once when
    // there are no indices. The loaded flag makes the copy happen only once per loadFrames call,
    // even though update keeps being called.
    if(assetManager.update() && ! loaded)
    {
      for(int f = 1; f < frames.length; ++f)
      {
        frames[f] = assetManager.get(prefix + indices[f] + suffix);
      }
      loaded = true;
    }
    return loaded;
  }
  
  /** Unloads the frames; a loader that is replaced is disposed so its textures are freed. */
  public void dispose()
  {
    assetManager.dispose();
  }
}
