package com.quametor;

import android.util.Log;

import java.io.InputStream;

class AppListDownloadCallback implements com.badlogic.gdx.t {
	final AppListLoader parent;

	AppListDownloadCallback(AppListLoader appListLoader) {
		this.parent = appListLoader;

	}

	@Override
	public void a(com.badlogic.gdx.s httpresponse) {
		int statusCode = httpresponse.b().a();
		;
		if (AppListLoader.debug)
			Log.i("AdShowRecdList", "getOnlineApp: statusCode: " + statusCode);
		if (statusCode == 200) {
			

			try {
				// save file
				InputStream is = httpresponse.a();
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
	public void a(Throwable e) {
		if (AppListLoader.debug) {
			Log.i("AdShowRecdList", "getOnlineApp: failed: ");
			e.printStackTrace();
		}
	}

}
