/*
 * Shows the general settings page and writes each change straight to the setting object obtained
 * from SettingVM.getInstance. Most rows bind to states held by that view model, while the
 * password, the bank SMS switch and the open state of the money unit menu are remembered only in
 * this composable. The rows are built from SwitchItem, TextItem and ClickItem. Those items set the
 * shown state themselves, so the lambdas here only persist the value and refresh any related label
 * or alarm.
 */
package ir.pelrotro.wave.compose.page.setting

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringArrayResource
import androidx.navigation.NavController
import ir.pelrotro.wave.AccountingPart.activity.SettingActivity
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.datastore.SettingVM

/** PIN and biometric lock, money unit, bank SMS receiving, widgets' extras and tomorrow's reminder. */
@Composable
fun GeneralSettingPage(navController: NavController) {
    val context = LocalContext.current
    val vm = SettingVM.getInstance(context)
    val setting = vm.setting
    // Remembered locally from setting.pass, so it is read again only when the page enters
    // composition. Edits are persisted through setPass.
    val pass = remember { mutableStateOf(setting.pass) }
    val smsReceive = remember { mutableStateOf(setting.activeSmsReceive) }
    // Whether the money unit dropdown is open. Picking an item or dismissing the menu closes it.
    var unitMenu by remember { mutableStateOf(false) }
    SettingPage("تنظیمات عمومی", navController) {
        SwitchItem("قفل برنامه با رمز", vm.activePinScreen) { setting.activePinScreen = it }
        // vm.activePinScreen is the state the switch above updates, so the password and
        // fingerprint rows appear or disappear as soon as the lock is toggled.
        if (vm.activePinScreen.value) {
            TextItem("رمز عبور", pass) { setting.setPass(it) }
            SwitchItem("ورود با اثر انگشت", vm.activeBiometric) { setting.activeBiometric = it }
        }
        Box {
            ClickItem("واحد پول", vm.moneyUnitText.value) { unitMenu = true }
            DropdownMenu(unitMenu, { unitMenu = false }) {
                // The stored moneyUnit is the position in R.array.monetary_unit. Picking the third
                // entry stores 2, so reordering that array changes what saved values mean.
                stringArrayResource(R.array.monetary_unit).forEachIndexed { i, unit ->
                    DropdownMenuItem({ Text(unit) }, {
                        setting.moneyUnit = i
                        vm.moneyUnit.intValue = i
                        // Runs after both the stored value and the view model state hold the new
                        // index.
                        vm.updateMoneyUnitText(context)
                        unitMenu = false
                    })
                }
            }
        }
        SwitchItem("دریافت پیامک بانک", smsReceive) { setting.activeSmsReceive = it }
        SwitchItem("پنهان کردن شارژ", vm.activeHideSharj) { setting.activeHideSharj = it }
        SwitchItem("نمایش حدیث", vm.activeHadith) { setting.activeHadith = it }
        SwitchItem("یادآور رویدادهای فردا", vm.activeTomorrowAlarm) {
            setting.activeTomorrowAlarm = it
            // Runs after the flag is written and passes the same 9822 argument that the time
            // picker uses.
            SettingActivity.setAlarm(9822, context)
        }
        ClickItem("ساعت یادآور فردا", vm.tomorrowAlarmTime.value) {
            // setting.tomorrowAlarmTime supplies the starting hour and minute, at indices 0 and 1.
            pickTime(context, setting.tomorrowAlarmTime) { h, m ->
                setting.setTomorrowAlarmTime(h, m)
                // Built from the raw ints, so 21 and 30 show as "21:30".
                vm.tomorrowAlarmTime.value = "$h:$m"
                // Runs after the new time is stored, and whether or not the reminder switch is on.
                SettingActivity.setAlarm(9822, context)
            }
        }
    }
}
