/*
 * Wraps the app list as a single preference row whose view is a fresh vertical LinearLayout that
 * the loader fills.
 */
package com.quametor;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class AppPreference extends Preference {

	final AppListLoader parent;
	
	AppPreference(AppListLoader appListLoader, Context context,
			AttributeSet attrs) {
		super(context, attrs);
				this.parent=appListLoader;
		
	}

	@Override
	public View onCreateView(ViewGroup parent) {
		super.onCreateView(parent);
		LinearLayout container = new LinearLayout(getContext());
		container.setOrientation(LinearLayout.VERTICAL);
		container.removeAllViews();
		this.parent.showApps(container);
		// showApps stored the new layout as parent.container, so this returns the filled layout.
		return this.parent.container;
	}
}
