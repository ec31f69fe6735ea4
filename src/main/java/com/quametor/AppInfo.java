/*
 * Holds an app entry's package, icon and three localized titles, choosing the title from the
 * default locale.
 */
package com.quametor;

import java.util.Locale;

public final class AppInfo
{
  private String  cn, en, tw;
  public  String  pkg, icon;
  
  public String getTitle() {
	  String locale = Locale.getDefault().toString();
	  // zh_CN gives cn, zh_TW gives tw, and en_US gives en.
	  if(locale.contains("zh")) {
		  if(locale.contains("CN")) {
			  return cn;
		  } else {
			  return tw;
		  }
			  
	  } else {
		  return en;
	  }
  }
}
