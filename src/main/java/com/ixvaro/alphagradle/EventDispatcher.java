/*
 * Forwards pause and resume calls to one settable listener, and does nothing while no listener is
 * set.
 */
package com.ixvaro.alphagradle;

public class EventDispatcher {
	public LifecycleListener listener;
	
	public void pause() {
		if (this.listener != null)
		listener.onPause();
	}
	
	public void setListener(LifecycleListener listener) {
		this.listener = listener;
	}

	public void resume() {
		if (this.listener != null)
		listener.onResume();
	}
}
