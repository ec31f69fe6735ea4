package com.quametor;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import java.util.Calendar;

/**
 * Provider of the clock widgets: a placed widget shows the time at once and starts the minute
 * alarm that WidgetClockReceiver keeps going; removing the last widget cancels it.
 */
public class WidgetClock extends AppWidgetProvider
{
  @Override
  public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds)
  {
    // Draws the current time at once instead of leaving the widget blank until the first alarm.
    WidgetClockReceiver.updateClockWidgets(context, Calendar.getInstance());
    WidgetClockReceiver.scheduleAlarm(context);
  }

  @Override
  public void onDisabled(Context context)
  {
    // onDisabled runs only when the last clock widget is removed, so the alarm stops once none is
    // left.
    WidgetClockReceiver.cancelAlarm(context);
  }
}
