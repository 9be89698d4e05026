package ir.pelrotro.wave.AccountingPart.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Calendar;

import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.Other.alarm.AlarmManagerBroadcastReceiver;
import ir.pelrotro.wave.compose.activity.MainComposeActivity;

/**
 * The settings screen is the "SettingScreen" route of MainComposeActivity; this opens it there.
 * setAlarm arms the daily reminders the way AlarmManagerBroadcastReceiver expects them.
 */
public class SettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openRoute(this, "SettingScreen");
        finish();
    }

    /** Starts MainComposeActivity on a route, without asking the PIN again. */
    public static void openRoute(Context context, String route) {
        context.startActivity(new Intent(context, MainComposeActivity.class)
                .putExtra("Route", route).putExtra("chkPin", false));
    }

    /**
     * Arms reminder which (65432 backup, 9822 tomorrow's events) at its time from Setting, today
     * or, when that time has passed, tomorrow; the receiver re-arms it each day.
     */
    public static void setAlarm(int which, Context context) {
        Setting setting = new Setting(context);
        int[] time = which == 65432 ? setting.getBackupAlarmTime() : setting.getTomorrowAlarmTime();
        Calendar now = Calendar.getInstance();
        Calendar alarmTime = (Calendar) now.clone();
        alarmTime.set(Calendar.HOUR_OF_DAY, time[0]);
        alarmTime.set(Calendar.MINUTE, time[1]);
        alarmTime.set(Calendar.SECOND, 0);
        alarmTime.set(Calendar.MILLISECOND, 0);
        if (alarmTime.compareTo(now) <= 0)
            alarmTime.add(Calendar.DATE, 1);
        Intent intent = new Intent(context, AlarmManagerBroadcastReceiver.class)
                .putExtra("hourOfDay", time[0]).putExtra("minute", time[1]).putExtra("which", which);
        // Same request code as the receiver's (its AlaramCode 100878 + which), so each re-arm replaces the last.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 100878 + which, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null)
            alarmManager.set(AlarmManager.RTC_WAKEUP, alarmTime.getTimeInMillis(), pendingIntent);
    }
}
