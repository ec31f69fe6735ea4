/*
 * Callbacks the dispatcher invokes when a wallpaper engine pauses or resumes.
 */
package com.ixvaro.alphagradle;

public interface LifecycleListener {
	public void onPause();
	public void onResume();
}
