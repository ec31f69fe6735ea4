/*
 * Builds the recommended-apps list from JSON, preferring a cached online copy and falling back to
 * a bundled raw resource. A mode setter (populatePreference or showRecommendLayout) must run
 * first, because it sets the JSON keys and app limit that parsing reads. showApps then parses the
 * list, shuffles its entries and appends up to the limit as AppItemView rows to the shared
 * container. A missing or two-hour-old cache starts an HTTP fetch whose callback saves the list
 * and downloads icons, so new data shows on a later call.
 */
package com.quametor;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceCategory;
import android.util.Log;
import android.widget.LinearLayout;

import com.ixvaro.bluebubble.R;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.NetJavaImpl;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Random;

public class AppListLoader {
	public static boolean debug = true;

	/**
	 * Multiplied by retryCount in showApps, giving a cache age of 2 hours (7,200,000 ms) before a
	 * refetch.
	 */
	final long refreshInterval = (long) 1000 * 3600; // 1h
	final int retryCount = 2;
	final String onlineJsonName = "onlineapp.json";
	final int localAppResId = R.raw.localapp;
	final String onlineUrl = AppConfig.getOnlineAppUrl();
	/**
	 * Set by showApps and filled by addAppView; AppPreference returns it as its view.
	 */
	LinearLayout container = null;

	private Context context = null;
	private String marketUrlKey = null;
	private String jsonArrayKey = null;
	/**
	 * Stays 0 until a mode setter assigns it; with 0 the loop in parseAppList breaks after its
	 * first entry.
	 */
	private int maxApps = 0;

	AppListLoader(Context context) {
		this.context = context;
	}

	private int addAppView(AppInfo info, String marketUrl) {
		AppItemView appItemView = new AppItemView(context);

		if (info.icon.contains("/")) {// url icon

			String[] strings = info.icon.split("/");
			String iconFile = strings[strings.length - 1];

			// cached icon path
			String cachePath = isIconFileName(iconFile) ? getCachePath(iconFile)
					: null;
			// A name that fails isIconFileName gets no icon and no download.
			if (cachePath != null) {
				File icoFile = new File(cachePath);

				if (icoFile.exists()) {// get local icon
					Drawable icon = loadBitmapDrawable(cachePath);
					if (icon != null)
						appItemView.setIcon(icon);
					else {
						// setIcon ignores null, so the row has no icon for now; the download makes
						// one available next time.
						appItemView.setIcon(null);
						downloadIcon(info.icon);
					}
				} else { // icon does not exist, download
					downloadIcon(info.icon);
				}
			}
		} else {// no url icon, local icon name
			try {

				// getIdentifier returns 0 for an unknown name, and getDrawable(0) throws, which
				// lands in the catch.
				int id = context.getResources().getIdentifier(info.icon,
						"drawable", context.getPackageName());
				Drawable icon = context.getResources().getDrawable(id);
				if (icon != null) {
					appItemView.setIcon(icon);
					if (debug)
						Log.i("AdShowRecdList", "addApp local icon");
				} else {
					appItemView.setIcon(null);
					if (debug)
						Log.i("AdShowRecdList", "addApp local icon null");
				}
			} catch (Exception e) {

				appItemView.setIcon(null);
			}
		}
		appItemView.setTitle(info.getTitle());
		// The tap target is the list's market URL with the package name appended.
		appItemView.setUri(marketUrl + info.pkg);
		container.addView(appItemView);
		return 1;
	}

	
	
	String getCachePath(String fileName) {
		return context.getCacheDir().getPath() + "/" + fileName;
	}

	private boolean isIconFileName(String name) {
		return name.length() > 0 && !name.equals(".") && !name.equals("..")
				&& !name.equals(onlineJsonName);
	}

	private void fetchOnlineApps() {
		Net.HttpRequest request = new Net.HttpRequest("GET");
		request.setUrl(onlineUrl);
		if (debug)
			Log.i("AdShowRecdList", "getOnlineApp: adurl: " + onlineUrl);

		// The reply goes to AppListDownloadCallback, not to this caller, so the current showing
		// never waits for it.
		request.setTimeOut(3000);// 3 seconds timeout
		new NetJavaImpl().sendHttpRequest(request, new AppListDownloadCallback(this));
	}

	void showApps(LinearLayout container) {
		this.container = container;
		// get path
		String cachePath = getCachePath(onlineJsonName);
		if (cachePath != null) {// have folder
			// judge time
			File file = new File(cachePath);
			// lastModified is 0 for a missing file, so elap is huge and a first run always
			// fetches.
			Long lastModified = file.lastModified();
			long elap = System.currentTimeMillis() - lastModified;

			if (elap > refreshInterval * retryCount) {
				// old , getOnline
				fetchOnlineApps();
				if (debug)
					Log.i("AdShowRecdList", "showApp getOnlineApp 1");
			}
			// try open online json
			try (FileInputStream fis = new FileInputStream(cachePath);
					InputStreamReader isr = new InputStreamReader(fis)) {
				parseAppList(isr);
				if (debug)
					Log.i("AdShowRecdList", "showApp add online app");
				return;
			} catch (Exception e) {
				if (debug) {
					Log.i("AdShowRecdList", "showApp add online app catch");
					e.printStackTrace();
				}
			}

		} else {// have no folder ,getOnline
			// no apps.json ,get online
			fetchOnlineApps();
			if (debug)
				Log.i("AdShowRecdList", "showApp getOnlineApp 0");
		}
		
		
		try {
			InputStreamReader isr = new InputStreamReader(context
					.getResources().openRawResource(localAppResId));
			parseAppList(isr);
			isr.close();
			if (debug)
				Log.i("AdShowRecdList", "showApp add local app");
		} catch (Exception e) {
			if (debug) {
				if (debug)
					Log.i("AdShowRecdList", "showApp add local app catch");
				e.printStackTrace();
			}
		}
	}

	private void parseAppList(InputStreamReader isr) {
		if (debug)
			Log.i("AdShowRecdList", "addAppList ");
		JsonValue root = new JsonReader().parse(isr);
		String marketUrl = root.get(marketUrlKey).asString();
		JsonValue appArray = root.get(jsonArrayKey).child;

		{
			if (appArray.size > 0) {
				// i starts at 1 and grows by one per added row, so the break fires once maxApps
				// rows exist: with maxApps 2, two rows make i 3.
				int i = 1;
				int[] rand = shuffleIndices(appArray.size);
				if (rand != null) {

					Json json = new Json();
					for (int u : rand) {
						AppInfo info = json.fromJson(AppInfo.class,
								appArray.get(u).toString());

						// The running app's own entry is skipped and not counted.
						if ((info != null)
								&& !info.pkg
										.equals(context.getPackageName())) {

							i += addAppView(info, marketUrl);

						}
						// stop once the maximum number of apps is reached
						if (i > maxApps) {
							break;
						}
					}
				}
			}
		}
	}

	boolean saveStream(InputStream is, String fileUrl) {
		// save file
		File file = null;
		FileOutputStream fos = null;
		boolean res = false;
		try {
			file = new File(fileUrl);
			fos = new FileOutputStream(file);

			int c;
			while ((c = is.read()) > -1)
				fos.write(c);

			// Both streams are closed on success, and true is returned only after every byte is
			// written.
			fos.flush();
			fos.close();
			is.close();
			res = true;
		} catch (Exception e) {
			// A failed save is closed and removed, so no partial file is read back later.
			try {
				if (fos != null)
					fos.close();
			} catch (Exception e1) {
			}
			if (file != null)
				file.delete();
		}
		return res;
	}

	private int[] shuffleIndices(int length) {
		int[] array = null;
		// Returns null for zero entries, which parseAppList checks before looping.
		if (length == 0)
			return array;
		int[] ref = new int[length];
		array = new int[length];
		for (int i = 0; i < length; i++)
			ref[i] = i;
		Random r = new Random();
		int n = length - 1;
		// Each step picks a random slot among the unused indices in ref[0..n], emits it, and moves
		// ref[n] into that slot, which yields a permutation. For length 3, picks 1, 0, 0 give [1,
		// 0, 2].
		for (int i = 0; i < length; i++) {
			int x = r.nextInt(n + 1);
			array[i] = ref[x];
			ref[x] = ref[n];
			n--;
		}
		return array;
	}

	private Drawable loadBitmapDrawable(String iconPath) {
		try {
			// Any exception during construction yields null, and addAppView answers that by
			// downloading the icon again.
			return new BitmapDrawable(context.getResources(), iconPath);
		} catch (Exception e) {
			return null;
		}
	}

	private void downloadIcon(String iconUrl) {
		Net.HttpRequest request = new Net.HttpRequest("GET");
		request.setUrl(iconUrl);
		request.setTimeOut(3000);// 3 seconds timeout
		new NetJavaImpl().sendHttpRequest(request,
				new IconDownloadCallback(this, iconUrl));
	}

	/**
	 * Called from the download callback after a successful save; it only starts icon downloads and
	 * adds no rows.
	 */
	final void loadOnlineAppList(String cachePath) {
		
		// download the icons of all listed apps except this one
		
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(cachePath);
		} catch (Exception e) {
			return;
		}
		if (fis == null)
			return;
		InputStreamReader isr = new InputStreamReader(fis);
		try {
			JsonValue root = new JsonReader().parse(isr);

			try {
				JsonValue appArray = root.get(jsonArrayKey).child;
				Json json = new Json();
				for (JsonValue cur : appArray) {
					AppInfo info = json.fromJson(AppInfo.class, cur.toString());
					// Icons are fetched for every entry except this app's own, whether or not they
					// are already cached.
					if (!info.pkg.equals(context.getPackageName())) {// not this
																		// app
						downloadIcon(info.icon);
					}
				}
			} catch (Exception e) {

			}

			try {
				JsonValue appArray = root.get(jsonArrayKey).child;
				Json json = new Json();
				for (JsonValue cur : appArray) {
					AppInfo info = json.fromJson(AppInfo.class, cur.toString());
					if (!info.pkg.equals(context.getPackageName())) {// not this
																		// app
						downloadIcon(info.icon);
					}
				}

			} catch (Exception e) {
				
			}

		} catch (Exception e) {
			// A parse failure closes the reader and returns before the normal close below.
			try {
				isr.close();
				
			} catch (Exception e2) {
			}
			return;
		}

		try {
			isr.close();
			
		} catch (Exception e) {
		}
		try {
			fis.close();
		} catch (Exception e) {
		}
	}

	/**
	 * add apps via preference
	 * 
	 * @param category
	 *            the category to fill
	 */
	public void populatePreference(PreferenceCategory category, LayoutMode mode) {
		if (category != null) {
			
			// A mode outside the two cases leaves the previous keys and limit in place.
			switch (mode) {
			case Node:
				marketUrlKey = "marketurl";
				jsonArrayKey = "node";
				maxApps = 10;
				break;
			case NodeRce:
				marketUrlKey = "marketurl";
				jsonArrayKey = "noderce";
				maxApps = 2;
				break;
			default:
				break;
			}
			// Clearing the category leaves a single app-list row after repeated calls; that row's
			// showApps runs when its view is created.
			category.removeAll();
			category.addPreference(new AppPreference(AppListLoader.this,
					context, null));
		
		} else {
			if (debug)
				Log.i("AdShowRecdList", "preference is null");
			return;
		}

	}

	/**
	 * add apps via layout
	 * 
	 * @param linearLayout
	 *            the layout to fill
	 */
	public void showRecommendLayout(LinearLayout linearLayout, LayoutMode mode) {
		if (linearLayout != null) {
			
			switch (mode) {
			case Node:
				marketUrlKey = "marketurl";
				jsonArrayKey = "node";
				maxApps = 10;
				break;
			case NodeRce:
				marketUrlKey = "marketurl";
				jsonArrayKey = "noderce";
				maxApps = 2;
				break;
			default:
				break;
			}
			// Old rows are removed first, because showApps only appends.
			linearLayout.removeAllViews();
			showApps(linearLayout);
		} else {
			if (debug)
				Log.i("AdShowRecdList", "showRecdLayout layout is null");
			return;
		}
	}

}
