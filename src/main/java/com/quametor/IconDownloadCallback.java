/*
 * Saves a downloaded icon into the cache under the last path segment of its URL, which is where
 * addAppView looks for it on the next showing. Only a 200 reply with a usable file name is
 * written.
 */
package com.quametor;

import android.util.Log;

import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.HttpStatus;

import java.io.InputStream;

class IconDownloadCallback implements Net.HttpResponseListener {

	final String iconUrl;
	final AppListLoader parent;
	
	IconDownloadCallback(AppListLoader appListLoader,
			String iconUrl) {
		this.parent=appListLoader;
		this.iconUrl=iconUrl;
	}

	@Override
	public void handleHttpResponse(Net.HttpResponse httpresponse) {
		int statusCode = httpresponse.getStatus().getStatusCode();
		if (AppListLoader.debug) Log.i("AdShowRecdList", "getOnlineIcon: statusCode: "+statusCode);
		if( statusCode == HttpStatus.SC_OK) {
			String[] strings=iconUrl.split("/");
			// An empty split result gives an empty name, which the check below rejects.
			String iconFile=strings.length > 0 ? strings[strings.length-1] : "";
			if (!isIconFileName(iconFile)) {
				if (AppListLoader.debug) Log.i("AdShowRecdList", "getOnlineIcon: invalid icon name");
				return;
			}
			
			InputStream is = httpresponse.getResultAsStream();
			//save file
			parent.saveStream(is, parent.getCachePath(iconFile));
		}
	
	}

	private boolean isIconFileName(String name) {
		// Rejecting the list file's name keeps an icon from overwriting the cached app list.
		return name.length() > 0 && !name.equals(".") && !name.equals("..")
				&& !name.equals(parent.onlineJsonName);
	}

	@Override
	public void failed(Throwable e) {
		if (AppListLoader.debug) Log.i("AdShowRecdList", "getOnlineIcon: failed: ");
	}

}
