package com.quanotra;

class DefaultFileResolver implements com.badlogic.gdx.a.a.h
{
  final FrameSetLoader owner;
  
  DefaultFileResolver(final FrameSetLoader owner_)
  {
    owner = owner_;
  }
  
  @Override
  public com.badlogic.gdx.c.a_2 a(final String fileName)
  {
    // Resolves the name through the default file lookup and does not use owner.
    return com.badlogic.gdx.g.e.c(fileName);
  }
}
