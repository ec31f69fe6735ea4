/*
 * Shows a list of recommended apps built entirely in code: a title row above a scroll view whose
 * vertical list AppListLoader fills. The icon size is set from the screen density first, in the
 * same way the other activities do it.
 */
package com.quametor;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixvaro.bluebubble.R;

public final class AdViewList extends Activity
{
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    final DisplayMetrics metrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(metrics);
    // The icon size is 0.4 of the density: 320 dpi gives 320 * 1.2 / 3 = 128.
    AppConfig.iconSize = (int) (metrics.densityDpi * 1.2f / 3f);
    
    LinearLayout rootLayout = new LinearLayout(this);
    rootLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
        LayoutParams.WRAP_CONTENT));
    rootLayout.setOrientation(LinearLayout.VERTICAL);
    
    {
      TextView button = new TextView(this);
      // An opaque dark header with light text; setTextSize takes scaled pixels here.
      button.setBackgroundColor(Color.parseColor("#ff222222"));
      button.setPadding(5, 5, 5, 5);
      button.setTextColor(Color.parseColor("#fff0f0f0"));
      button.setTextSize(20);
      button.setText(R.string.recommended_title);
      
      ScrollView scroll = new ScrollView(this);
      
      LinearLayout buttons = new LinearLayout(this);
      buttons.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
          LayoutParams.WRAP_CONTENT));
      buttons.setOrientation(LinearLayout.VERTICAL);
      buttons.setPadding(5, 5, 5, 5);
      // The minimum width is the shorter screen side, 1080 on a 1080 x 1920 display, so in
      // portrait the list is at least as wide as the screen.
      buttons.setMinimumWidth(metrics.widthPixels < metrics.heightPixels ? metrics.widthPixels
          : metrics.heightPixels);
      buttons.removeAllViews();
      new AppListLoader(this).showRecommendLayout(buttons, LayoutMode.NodeRce);
      
      rootLayout.addView(button);
      
      // The list sits inside the scroll view, so a long list scrolls below the fixed title.
      scroll.addView(buttons);
      rootLayout.addView(scroll);
    }
    
    setContentView(rootLayout);
  }
}
