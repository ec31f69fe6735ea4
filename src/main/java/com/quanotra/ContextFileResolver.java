package com.quanotra;

import android.content.Context;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;

/**
 * Opens every requested file through AssetFileHandle, passing the stored context and index.
 */
class ContextFileResolver implements FileHandleResolver
{
  final FrameSetLoader owner;
  final Context context;
  final int index;
  
  ContextFileResolver(final FrameSetLoader owner_, final Context context_, final int index_)
  {
    owner = owner_;
    context = context_;
    index = index_;
  }
  
  @Override
  public FileHandle resolve(final String fileName)
  {
    return new AssetFileHandle(fileName, context, index);
  }
}
