/*
 * Delivers two daily reminder notifications driven by one-shot AlarmManager alarms that re-arm
 * themselves. setAlarm schedules a broadcast back to this receiver whose extras carry the hour,
 * the minute and a selector value. onReceive reads the selector, sending 65432 to showBackupNotif
 * and 9822 to showTomorrowNotif, each gated by its own Setting flag. Each show method first calls
 * setAlarm with the same hour, minute and selector, so the next day's alarm exists before any
 * database work. It then queries DBAdapter and posts a notification only when there is data.
 * cancelAlarm removes a scheduled broadcast by its request code.
 */
package ir.pelrotro.wave.Other.alarm;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.NotifPart.obj_adapter.Event;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.R;
import ir.pelrotro.wave.backup.BackupFromNotifActivity;
import ir.pelrotro.wave.compose.activity.MainComposeActivity;

import java.util.Calendar;
import java.util.List;
import java.util.Random;

/**
 * Every delivered intent must carry the extras hourOfDay, minute and which; intents built by
 * setAlarm always have all three.
 */
public class AlarmManagerBroadcastReceiver extends BroadcastReceiver {
    /**
     * Base for PendingIntent request codes. setAlarm adds the selector to it, giving 100878 +
     * 65432 = 166310 for the backup alarm and 100878 + 9822 = 110700 for the tomorrow alarm, so
     * the two alarms do not overwrite each other.
     */
    final int AlaramCode = 100878;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("WAVE_TAG" , "in OnReceive ONE_TIME");
        // When the selector is 65432 but the backup setting is off, control falls into the
        // else-if. There the selector is not 9822, so the method returns without re-arming, and
        // the backup alarm stops until something calls setAlarm again.
        if(intent.getExtras().getInt("which") == 65432 && new Setting(context).getActiveBackupAlarm()){
            showBackupNotif(context,intent);
        }
        else if (intent.getExtras().getInt("which") != 9822 || !new Setting(context).getActiveTomorrowAlarm()
                || !showTomorrowNotif(context, intent)){
            // Reached when the selector is neither value, or when the tomorrow setting is off, or
            // when there were no events for tomorrow. With the setting off, short-circuiting means
            // showTomorrowNotif never runs, so that alarm is not re-armed.
            return;
        }
        // Reached only after the backup branch ran (whether or not it posted anything) or after a
        // tomorrow notification was posted. A main-looper Handler calls release 10000 ms later.
        WakeLocker.acquire(context);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> {
            WakeLocker.release();
        }, 10000);
    }

    /**
     * Posts the backup reminder only on days with at least one document counted by
     * DBAdapter.countTodayDocs.
     */
    private void showBackupNotif(Context context, Intent intent){
        // Re-arms before the early return below, so the alarm keeps firing daily even on days when
        // nothing is shown.
        setAlarm(intent.getExtras().getInt("hourOfDay"), intent.getExtras().getInt("minute"), 65432, context);
        //won't show if no transaction are entered today
        DBAdapter db = new DBAdapter(context);
        db.open();
        // The count is read and the adapter closed before any notification work; a count of zero
        // ends the method without a notification.
        int countDocToday = db.countTodayDocs();
        db.close();
        if (countDocToday==0)
            return;

        NotificationCompat.Builder builder;
        NotificationManager mNotifyMgr =
                (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);

        // The cast keeps only the low 32 bits of the negated millisecond time, and adding a random
        // int wraps on overflow. The resulting id varies from call to call, so two backup
        // notifications rarely share an id.
        int BackupNotifCode = (int) -System.currentTimeMillis() + (new Random()).nextInt();
        // The same id that posts the notification is also put into the activity intent as the
        // BackupNotifCode extra for BackupFromNotifActivity.
        Intent Intent = new Intent(context, BackupFromNotifActivity.class);
        Intent.putExtra("BackupNotifCode",BackupNotifCode);
        //set pending Intent
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // Back navigation from the launched activity follows the manifest-declared parent chain of
        // MainComposeActivity.
        stackBuilder.addParentStack(MainComposeActivity.class);
        stackBuilder.addNextIntent(Intent);
        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and above.
        // FLAG_UPDATE_CURRENT reuses an existing pending intent with request code 0 and refreshes
        // its extras.
        PendingIntent resultPending = stackBuilder
                .getPendingIntent(0,PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


        // Notification channels exist from Android 8.0 onward. The channel is created only when
        // the lookup returns null, so later edits to its description or vibration here never reach
        // a channel that already exists.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            String channel_id = "\u06cc\u0627\u062f\u0622\u0648\u0631 \u067e\u0634\u062a\u06cc\u0628\u0627\u0646 \u06af\u06cc\u0631\u06cc \u0645\u0648\u062c";
            NotificationChannel notificationChannel = mNotifyMgr.getNotificationChannel(channel_id);
            if (notificationChannel == null) {
                int importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level
                // The same string serves as both the channel id and the name users see.
                notificationChannel = new NotificationChannel(channel_id, channel_id, importance);
                notificationChannel.setDescription("\u0628\u0631\u0627\u06cc \u0646\u0645\u0627\u06cc\u0634 \u067e\u0634\u062a\u06cc\u0628\u0627\u0646 \u06af\u06cc\u0631\u06cc \u062f\u0627\u062f\u0647 \u0647\u0627 \u062f\u0631 \u0645\u0648\u062c \u0627\u06cc\u0646 \u06af\u0632\u06cc\u0646\u0647 \u0628\u0627\u06cc\u062f \u0641\u0639\u0627\u0644 \u0628\u0627\u0634\u062f");
                notificationChannel.enableVibration(true);
                notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                mNotifyMgr.createNotificationChannel(notificationChannel);
            }
            builder = new NotificationCompat.Builder(context, channel_id);
        }
        else {
            // Before Android 8.0 there are no channels, so urgency is set per notification with
            // PRIORITY_HIGH, matching IMPORTANCE_HIGH above.
            builder = new NotificationCompat.Builder(context);
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        }

        // Set pending intent

        builder.setAutoCancel(true)
                .setContentTitle("\u067e\u0634\u062a\u06cc\u0628\u0627\u0646 \u06af\u06cc\u0631\u06cc \u06cc\u0627\u062f\u062a\u0648\u0646 \u0646\u0631\u0647!")
                .setTicker("\u0627\u0645\u0631\u0648\u0632 \u067e\u0634\u062a\u06cc\u0628\u0627\u0646 \u06af\u0631\u0641\u062a\u06cc\u062f\u061f")
                .setStyle(new NotificationCompat.BigTextStyle().bigText(context.getResources().getString(R.string.notif_backup_text)))
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setSmallIcon(R.drawable.ic_notif_backup)
                .setLights(-65281, 300, 100)
                .addAction(R.drawable.ic_notif_backup, "\u0627\u0644\u0627\u0646 \u0628\u06af\u06cc\u0631", resultPending)
                .setContentIntent(resultPending)
                .build();
        // Because the id varies, several backup notifications can be shown at once instead of
        // replacing each other.
        mNotifyMgr.notify(BackupNotifCode, builder.build());
    }

    /**
     * Returns true only when a notification was built for tomorrow's events; onReceive treats
     * false as a reason to return before acquiring the wake lock.
     */
    private boolean showTomorrowNotif(Context context, Intent intent) {
        // Re-arms first, so tomorrow's alarm is scheduled even when no events are found below.
        setAlarm(intent.getExtras().getInt("hourOfDay"), intent.getExtras().getInt("minute"), 9822, context);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 1); //tomorrow calendar
        // Builds year-month-day from the Calendar fields, padding values below 10 with a zero;
        // MONTH is used zero-based, exactly as Calendar returns it. For example, month index 2 and
        // day 7 give "-02-07", and month index 10 gives "10".
        String tomorrowDate = c.get(Calendar.YEAR) + "-"
                + ((c.get(Calendar.MONTH) > 9) ? c.get(Calendar.MONTH) + "" : "0" + c.get(Calendar.MONTH)) + "-"
                + ((c.get(Calendar.DAY_OF_MONTH) > 9) ? (c.get(Calendar.DAY_OF_MONTH) + "") : ("0" + c.get(Calendar.DAY_OF_MONTH)));
        DBAdapter db = new DBAdapter(context);
        db.open();
        // The same date is used as both start and end of the range; only the first inner list of
        // the result is used below.
        List<List<Event>> tomorrowEvents = db.getPeriodicNotif(tomorrowDate, tomorrowDate);
        db.close();
        // Both the outer list and its first list must be non-empty; otherwise nothing is posted
        // and the method returns false.
        if(tomorrowEvents.size() != 0 && tomorrowEvents.get(0).size() != 0){
            //binding data
            String todoTitle ="";
            for (Event e : tomorrowEvents.get(0)){
                // Each title is followed by a newline, so the text always ends with one; titles A
                // and B give "A\nB\n".
                todoTitle+=(e.title+"\n");
            }
            // Extra.changeEn2FaNumber is applied once to the whole joined text, not to each title.
            todoTitle = Extra.changeEn2FaNumber(todoTitle);

            //notif for schedule system
            Intent notificationIntent = new Intent(context, MainComposeActivity.class);
            // These three extras travel inside the PendingIntent to MainComposeActivity.
            notificationIntent.putExtra("ShowTomorrow",true);
            notificationIntent.putExtra("Route", "CalendarScreen");
            notificationIntent.putExtra("chkPin" , true);
            // Build the stack
            Intent resultIntent = notificationIntent;
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addParentStack(MainComposeActivity.class);
            stackBuilder.addNextIntent(resultIntent);
            PendingIntent resultPending = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE );

            NotificationCompat.Builder builder;
            //notif builder
            NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Same channel pattern as in showBackupNotif, but with a separate channel id, so the
            // two reminders can be controlled independently in system settings.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channel_id = "\u064a\u0627\u062f\u0622\u0648\u0631 \u06a9\u0627\u0631\u0647\u0627\u06cc \u0641\u0631\u062f\u0627";
                NotificationChannel notificationChannel = mNotifyMgr.getNotificationChannel(channel_id);
                if (notificationChannel == null){
                    int importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level
                    notificationChannel = new NotificationChannel(channel_id, channel_id, importance);
                    notificationChannel.setDescription("\u0628\u0631\u0627\u06cc \u0646\u0645\u0627\u06cc\u0634 \u06cc\u0627\u062f\u0622\u0648\u0631 \u06a9\u0627\u0631\u0647\u0627\u06cc \u0641\u0631\u062f\u0627 \u062f\u0631 \u0645\u0648\u062c \u0627\u06cc\u0646 \u06af\u0632\u06cc\u0646\u0647 \u0628\u0627\u06cc\u062f \u0641\u0639\u0627\u0644 \u0628\u0627\u0634\u062f");
                    notificationChannel.enableVibration(true);
                    notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                    mNotifyMgr.createNotificationChannel(notificationChannel);
                }
                builder = new NotificationCompat.Builder(context, channel_id);
            }
            else {
                builder = new NotificationCompat.Builder(context);
                builder.setPriority(NotificationCompat.PRIORITY_HIGH);
            }
            // The title is the event count, passed through Extra.changeEn2FaNumber, followed by
            // fixed text; the content text is the joined titles.
            builder.setAutoCancel(true)
                    .setTicker("\u062d\u0648\u0627\u0633\u062a\u0648\u0646 \u0628\u0647 \u06a9\u0627\u0631\u0647\u0627\u06cc \u0641\u0631\u062f\u0627\u0647\u0633\u062a\u061f")
                    .setContentTitle(Extra.changeEn2FaNumber(tomorrowEvents.get(0).size() + "") + " \u0631\u0648\u06cc\u062f\u0627\u062f \u0628\u0631\u0627\u06cc \u0641\u0631\u062f\u0627:")
                    .setContentText(todoTitle)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                    .setSmallIcon(R.drawable.notif_todo)
                    .setLights(Color.RED, 300, 100)
                    .setContentIntent(resultPending);
            Notification notification = builder.build();
            if (mNotifyMgr != null) {
                // The fixed id 9822 means a new notification replaces the previous day's one if it
                // is still showing.
                mNotifyMgr.notify(9822, notification);
            }
            return true;
        }
        return false;
    }

    /**
     * Schedules one broadcast at the next occurrence of hourOfDay:minute:00.000. Because
     * AlarmManager.set fires only once, the receiver re-arms on each delivery.
     */
    public void setAlarm(int hourOfDay, int minute, int which, Context context){
        Calendar cal = Calendar.getInstance();
        Calendar alarmTime = (Calendar) cal.clone();
        alarmTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
        alarmTime.set(Calendar.MINUTE, minute);
        alarmTime.set(Calendar.SECOND, 0);
        alarmTime.set(Calendar.MILLISECOND, 0);
        // A time equal to or earlier than now moves to tomorrow, so it never fires immediately. At
        // 21:30, a request for 21:00 is scheduled for 21:00 the next day, while 22:00 stays today.
        if(alarmTime.compareTo(cal) <= 0){
            alarmTime.add(Calendar.DATE, 1);//if input is less compensation in calendar is nessessary
        }
        // create upcoming intent and broadcast receiver and alarmManager object
        Intent intent = new Intent(context, AlarmManagerBroadcastReceiver.class);
        intent.putExtra("hourOfDay",hourOfDay);
        intent.putExtra("minute",minute);
        intent.putExtra("which",which);
        // Calling setAlarm again with the same selector yields an equal PendingIntent, so
        // AlarmManager replaces the earlier alarm for it rather than adding a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, AlaramCode + which, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE );
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            try {
                // RTC_WAKEUP uses wall-clock time and wakes the device. set is inexact on newer
                // Android versions, so delivery can be deferred.
                alarmManager.set(AlarmManager.RTC_WAKEUP, alarmTime.getTimeInMillis(), pendingIntent);
            }
            catch (SecurityException e){
                // A SecurityException is only logged, and this schedule is dropped.
                e.printStackTrace();
            }
        }
    }
    /**
     * alarmcode must be the full request code, base plus selector, such as "166310" for the backup
     * alarm; a non-numeric string makes Integer.parseInt throw NumberFormatException. The intent
     * has no extras, which PendingIntent matching ignores, so it still matches the one setAlarm
     * created.
     */
    public void cancelAlarm(String alarmcode,Context context) {
        Intent intent = new Intent(context, AlarmManagerBroadcastReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, Integer.parseInt(alarmcode), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE );
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.cancel(pendingIntent);
        }
    }
}
