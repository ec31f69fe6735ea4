/*
 * Resolves every asset name to libGDX local storage; the FrameSetLoader constructor without
 * arguments uses this resolver.
 */
package com.quanotra;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;

class DefaultFileResolver implements FileHandleResolver
{
  final FrameSetLoader owner;
  
  DefaultFileResolver(final FrameSetLoader owner_)
  {
    owner = owner_;
  }
  
  @Override
  public FileHandle resolve(final String fileName)
  {
    return Gdx.files.local(fileName);
  }
}
