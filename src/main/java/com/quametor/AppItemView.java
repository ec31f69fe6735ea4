/*
 * One clickable row in the recommended app list, showing an icon on the left, a border drawable
 * underneath and the title. A tap launches the stored URI with ACTION_VIEW.
 */
package com.quametor;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ixvaro.bluebubble.R;

public final class AppItemView extends TextView implements View.OnClickListener {
	private String uri;

	public AppItemView(Context context) {
		super(context);
		setGravity(Gravity.CENTER_VERTICAL);
		setCompoundDrawablePadding(8);
		setPadding(16, 0, 0, 0);
		setBackgroundResource(R.drawable.textview_selectcolor);
		setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Any failure, such as a null uri or no app to handle it, is swallowed, so the tap then
		// does nothing.
		try {
			getContext().startActivity(
					new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
		} catch (Exception e) {
		}
	}

	public void setIcon(Drawable icon) {
		if (icon != null) {
			// With iconSize 80 the icon spans 8 to 80, a 72 by 72 square inset by 8.
			icon.setBounds(8, 8, AppConfig.iconSize, AppConfig.iconSize);
			Drawable bottom = getResources().getDrawable(R.drawable.textview_border);
			if (bottom != null) {
				bottom.setBounds(0, 0, 0, 8);
			}
			setCompoundDrawables(icon, null, null, bottom);
		}
	}

	public void setTitle(String title) {
		if (title != null) {
			setText("   " + title);
			setTextSize(20);
		}

	}

	public void setUri(String url) {
		uri = url;
	}
}
