/*
 * Handles the reply to the app-list request. A 200 body is written to the cache file, and only if
 * that write succeeds is the saved list read again to start icon downloads. Other status codes and
 * request failures only log, and only when debug is on.
 */
package com.quametor;

import android.util.Log;

import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.HttpStatus;

import java.io.InputStream;

class AppListDownloadCallback implements Net.HttpResponseListener {
	final AppListLoader parent;

	AppListDownloadCallback(AppListLoader appListLoader) {
		this.parent = appListLoader;

	}

	@Override
	public void handleHttpResponse(Net.HttpResponse httpresponse) {
		int statusCode = httpresponse.getStatus().getStatusCode();
		;
		if (AppListLoader.debug)
			Log.i("AdShowRecdList", "getOnlineApp: statusCode: " + statusCode);
		if (statusCode == HttpStatus.SC_OK) {
			

			try {
				// save file
				InputStream is = httpresponse.getResultAsStream();
				// A failed save deletes the partial file, so no icon pass runs on it.
				if (parent.saveStream(is,
						parent.getCachePath(parent.onlineJsonName))) {
					parent.loadOnlineAppList(parent.getCachePath(parent.onlineJsonName));
					
				}
			else{
				if (AppListLoader.debug)
					Log.i("AdShowRecdList", "getOnlineApp: saveFile false ");
			}
				is.close();
			} catch (Exception e) {
				if (AppListLoader.debug){
					Log.i("AdShowRecdList", "getOnlineApp: is.close() ");
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void failed(Throwable e) {
		if (AppListLoader.debug) {
			Log.i("AdShowRecdList", "getOnlineApp: failed: ");
			e.printStackTrace();
		}
	}

}
