/*
 * Drives WidgetClock through Robolectric's shadows. Creating a widget from the digitalclock layout
 * must show the current time as HH:mm and set an RTC alarm for the start of the next minute.
 * Firing that alarm must redraw the time and leave one pending alarm, and onDisabled must cancel
 * it.
 */
package com.quametor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;
import com.ixvaro.bluebubble.R;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class WidgetClockTest {
    @Test
    public void widgetShowsTimeTicksEachMinuteAndDisablingCancels() throws Exception {
        while (System.currentTimeMillis() % 60000 > 57000) Thread.sleep(100); // not across a minute
        Context ctx = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(ctx));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE));
        int id = widgets.createWidget(WidgetClock.class, R.layout.digitalclock);
        TextView time = widgets.getViewFor(id).findViewById(R.id.Time);
        long now = System.currentTimeMillis();
        assertEquals(new SimpleDateFormat("HH:mm").format(new Date(now)), time.getText().toString());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC, alarm.type);
        // The next whole minute: at now = 125,300 ms this is 125,300 − 5,300 + 60,000 = 180,000.
        assertEquals(now - now % 60000 + 60000, alarm.triggerAtTime);

        // Blanking the text shows that the check below comes from the alarm's redraw, not from the
        // first draw.
        time.setText("");
        alarms.fireAlarm(alarm);
        // Idling the main looper runs whatever firing the alarm queued, before the view is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new SimpleDateFormat("HH:mm").format(new Date(now)), time.getText().toString());
        // Exactly one pending alarm, so each tick replaces the schedule rather than adding to it.
        assertEquals(1, alarms.getScheduledAlarms().size());

        new WidgetClock().onDisabled(ctx);
        assertNull(alarms.peekNextScheduledAlarm());
    }
}
