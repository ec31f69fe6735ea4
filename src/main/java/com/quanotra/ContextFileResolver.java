/*
 * Lets a FrameSetLoader's asset manager open files through AssetFileHandle instead of libGDX local
 * storage. Every handle gets the Android context and byte offset given to the constructor.
 */
package com.quanotra;

import android.content.Context;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;

/**
 * Opens every requested file through AssetFileHandle, passing the stored context and byte offset.
 */
class ContextFileResolver implements FileHandleResolver
{
  final FrameSetLoader owner;
  final Context context;
  final int byteOffset;
  
  ContextFileResolver(final FrameSetLoader owner_, final Context context_, final int byteOffset_)
  {
    owner = owner_;
    context = context_;
    byteOffset = byteOffset_;
  }
  
  @Override
  public FileHandle resolve(final String fileName)
  {
    return new AssetFileHandle(fileName, context, byteOffset);
  }
}
