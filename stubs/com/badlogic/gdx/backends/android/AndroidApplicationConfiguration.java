// Stand-in for the engine's Android app configuration (the flags are only kept).
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {
    public boolean useCompass, useAccelerometer, getTouchEventsForLiveWallpaper;
}
