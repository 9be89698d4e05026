/*
 * Re-arms the reminder alarms from saved settings and refreshes the charge widget whenever this
 * receiver gets a broadcast; the intent's action is not checked.
 */
package ir.pelrotro.wave.Other.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.WidgetsPart.ConfigWidgetChargeActivity;

public class BootCompletedBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("WAVE_TAG", "RUSHAN SHOD");
        Setting s = new Setting(context);
        // Both alarms are re-armed only when the backup setting is on; the tomorrow alarm's own
        // setting is checked later, in AlarmManagerBroadcastReceiver.onReceive.
        if (s.getActiveBackupAlarm()) {
            AlarmManagerBroadcastReceiver alarm = new AlarmManagerBroadcastReceiver();
            alarm.setAlarm(s.getBackupAlarmTime()[0], s.getBackupAlarmTime()[1], 65432, context);
            alarm.setAlarm(s.getTomorrowAlarmTime()[0],s.getTomorrowAlarmTime()[1],9822,context);
            Log.i("WAVE_TAG", "ALARMI SET SHOD");
        } else {
            Log.i("WAVE_TAG", "ALARMI SET NASHODE");
        }

        // Runs whatever the alarm settings are.
        ConfigWidgetChargeActivity.updateWidgetChargeInfo(context);
    }
}
