/*
 * Schedules CheckUpdateService to run once a day at a random time between 00:00 and 06:59
 * tomorrow. The same PendingIntent is cancelled first, so calling this again replaces the earlier
 * alarm instead of adding one.
 */
package com.evmeria.android.ihome;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.evmeria.android.ihomehd.service.CheckUpdateService;

import java.util.Calendar;
import java.util.Random;

public final class UpdateCheckScheduler {

    public static void scheduleUpdateCheck(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, new Intent(context, CheckUpdateService.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // An equivalent PendingIntent matches the old alarm, so cancel removes the earlier
        // schedule.
        alarmManager.cancel(pendingIntent);
        Calendar c = Calendar.getInstance();
        int hour = new Random().nextInt(7);
        int minute = new Random().nextInt(60);
        // Calendar is lenient by default, so day+1 rolls past month end. For example, 31 January
        // becomes 1 February.
        c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH) + 1);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        // Seconds and milliseconds stay as they were at call time, and the alarm then repeats
        // every 86,400,000 ms.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), 24 * 60 * 60 * 1000, pendingIntent);
    }

}
