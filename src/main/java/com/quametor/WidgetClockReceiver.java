/*
 * Keeps HH:mm clock widgets current by chaining one-shot alarms. Each broadcast redraws every
 * WidgetClock widget and then schedules the next alarm for the start of the following minute. Any
 * intent delivered to onReceive triggers both steps, whatever its action. scheduleAlarm cancels
 * the pending alarm before creating a new one, so only one is outstanding at a time.
 */
package com.quametor;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import com.ixvaro.bluebubble.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class WidgetClockReceiver extends BroadcastReceiver
{
  /**
   * Formats in 24-hour time, for example 09:05.
   */
  public static final DateFormat timeFormat =
    new SimpleDateFormat("HH:mm");
  /**
   * Together with request code 1, this intent is used to create, look up and cancel the alarm, so
   * all three refer to the same PendingIntent.
   */
  public static final Intent timerIntent =
    new Intent("com.quametor.ACTION_TIMER");
  
  public static void cancelAlarm(final Context context)
  {
    
    // FLAG_NO_CREATE returns null when no alarm is pending, so a missing alarm is not created just
    // to be cancelled. FLAG_ONE_SHOT matches the flags the alarm was set with.
    final PendingIntent pi = PendingIntent.getBroadcast(context, 1, timerIntent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_ONE_SHOT);
    if(pi != null)
    {
      final AlarmManager alarmMgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
      alarmMgr.cancel(pi);
      pi.cancel();
    }
  }
  
  public static void updateClockWidgets(final Context context, final Calendar calendar)
  {
    final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
    if(appWidgetManager != null)
    {
      final int[] appWidgetIds = appWidgetManager.getAppWidgetIds(
          new ComponentName(context, WidgetClock.class));
      // With no widgets placed the id array is empty and nothing happens. Each widget gets a fresh
      // RemoteViews with only the time set.
      for(int widgetId : appWidgetIds)
      {
        final RemoteViews views = new RemoteViews(context.getPackageName(),
            R.layout.digitalclock);
        views.setTextViewText(R.id.Time, timeFormat.format(calendar.getTime()));
        appWidgetManager.updateAppWidget(widgetId, views);
      }
    }
  }
  
  public static void scheduleAlarm(final Context context)
  {
    final Calendar calendar = Calendar.getInstance();
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    // Rounds up to the next whole minute: 10:15:42.300 becomes 10:15:00.000 and then 10:16:00.000.
    calendar.add(Calendar.MINUTE, 1);
    
    final AlarmManager alarmMgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
    // Cancelling first means that calling this again before the alarm fires still leaves a single
    // alarm.
    cancelAlarm(context);
    final PendingIntent pi = PendingIntent.getBroadcast(context, 1, timerIntent, PendingIntent.FLAG_ONE_SHOT);
    
    // From KitKat on, a plain set may be delivered late, so setExact keeps the update on the
    // minute. RTC alarms do not wake the device and fire once it is awake.
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
    {
      setExactAlarm(alarmMgr, AlarmManager.RTC, calendar.getTimeInMillis(), pi);
    }
    else
    {
      alarmMgr.set(AlarmManager.RTC, calendar.getTimeInMillis(), pi);
    }
  }
  
  @Override
  public void onReceive(final Context context, final Intent intent)
  {
    final Calendar calendar = Calendar.getInstance();
    updateClockWidgets(context, calendar);
    // The widgets are redrawn first and the alarm scheduled second, so the next alarm lands on the
    // minute after the time just drawn.
    scheduleAlarm(context);
  }
  
  @TargetApi(Build.VERSION_CODES.KITKAT)
  private static void setExactAlarm(AlarmManager alarm, int type, long time, PendingIntent pending)
  {
    alarm.setExact(type, time, pending);
  }
}
