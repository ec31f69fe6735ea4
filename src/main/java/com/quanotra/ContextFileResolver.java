package com.quanotra;

import android.content.Context;

/**
 * Opens every requested file through AssetFileHandle, passing the stored context and index.
 */
class ContextFileResolver implements com.badlogic.gdx.a.a.h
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
  public com.badlogic.gdx.c.a_2 a(final String fileName)
  {
    return new AssetFileHandle(fileName, context, index);
  }
}
