/*
 * Builds the backup settings page. File backup and restore go through system document pickers
 * whose returned Uri is given to BackupAndRestore. The reminder switch and time write to the
 * shared settings and then reschedule the alarm.
 */
package ir.pelrotro.wave.compose.page.setting

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import ir.pelrotro.wave.AccountingPart.activity.SettingActivity
import ir.pelrotro.wave.backup.BackupAndRestore
import ir.pelrotro.wave.backup.dropbox.DropboxActivity
import ir.pelrotro.wave.compose.component.core.dialog.Docs
import ir.pelrotro.wave.compose.datastore.SettingVM

/**
 * Backup to a file the user picks in the system's save dialog, restore from a picked file,
 * Dropbox backup, and the daily backup reminder.
 */
@Composable
fun BackupSettingPage(navController: NavController) {
    val context = LocalContext.current
    // getInstance takes the context each time the page composes; the settings it exposes are read
    // and written below.
    val vm = SettingVM.getInstance(context)
    // The save dialog is offered the name from makeBackuapName(true). A null Uri means the user
    // canceled, and then nothing is written.
    val backup = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("application/*")) { uri ->
        if (uri != null) BackupAndRestore(context).Backup(null, uri, false)
    }
    val restore = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) BackupAndRestore(context).Restore(null, uri, false)
    }
    SettingPage("پشتیبان گیری و بازنشانی", navController, Docs.Urls.Backup) {
        ClickItem("پشتیبان گیری") { backup.launch(BackupAndRestore.makeBackuapName(true)) }
        ClickItem("بازگردانی") { restore.launch(arrayOf("*/*")) }
        // The cast needs the composable hosted by an Activity; any other context throws.
        ClickItem("پشتیبان گیری دراپ باکس") { DropboxActivity.startDropBoxAct(context as Activity, false, true) }
        SwitchItem("یادآور پشتیبان گیری", vm.activeBackupAlarm) {
            vm.setting.activeBackupAlarm = it
            // The alarm is set again right after the flag changes, with the same code 65432 used
            // for the time item, so the new state takes effect.
            SettingActivity.setAlarm(65432, context)
        }
        ClickItem("ساعت یادآور پشتیبان گیری", vm.backupAlarmTime.value) {
            pickTime(context, vm.setting.backupAlarmTime) { h, m ->
                vm.setting.setBackupAlarmTime(h, m)
                // The label is not zero-padded: picking 09:05 shows "9:5".
                vm.backupAlarmTime.value = "$h:$m"
                SettingActivity.setAlarm(65432, context)
            }
        }
    }
}
