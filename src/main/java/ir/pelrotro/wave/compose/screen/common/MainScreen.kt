/*
 * Builds the home route: a drawer, a top bar, a bottom bar, and a Compose host for the View-based
 * dashboard fragments. The page lives in a saveable int: -1 for shortcuts, 0 for personal, 2 for
 * business. DashboardPage swaps the fragment when the page changes and hands the new view to a
 * callback that wires the shortcut cards. Back and exit go through showExit and showForceBackup
 * and end in activity.finish() or a backup written to a picked file.
 */
package ir.pelrotro.wave.compose.screen.common

import android.app.Activity
import android.content.Intent
import android.view.View
import ir.pelrotro.wave.AccountingPart.activity.UpgradeActivity
import ir.pelrotro.wave.NotifPart.activity.EventsActivity
import ir.pelrotro.wave.compose.component.mainScreen.SupportLinkAction
import android.widget.FrameLayout
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Menu
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import ir.pelrotro.wave.AccountingPart.fragment.PersonalDashboard
import ir.pelrotro.wave.AccountingPart.fragment.ShortcutFragment
import ir.pelrotro.wave.InvoicePart.Fragment.BusinessDashboard
import android.preference.PreferenceManager
import ir.pelrotro.wave.R
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.screen.other.AgreementScreen
import ir.pelrotro.wave.backup.BackupAndRestore
import ir.pelrotro.wave.compose.component.mainScreen.ExitDialog
import ir.pelrotro.wave.compose.component.mainScreen.ForceBackupDialog
import ir.pelrotro.wave.compose.component.mainScreen.MainDrawerSheet
import ir.pelrotro.wave.compose.component.mainScreen.MainScreenBottomBar
import androidx.navigation.NavController
import kotlinx.coroutines.launch

/**
 * Route "Home". Its pages are the dashboards: the shortcuts page first, the personal one under
 * "مالی" and the business one under "کالا"; "دریافت و پرداخت" opens the receipts, "+" the add sheet.
 * Back returns to the shortcuts page, and from there asks to exit (offering a backup when the
 * last one is over a week old).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MainScreen(navController: NavController) {
    val context = LocalContext.current
    // The cast requires an Activity context; any other context throws ClassCastException.
    val activity = context as Activity
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    val scope = rememberCoroutineScope()
    // Saveable, so the chosen page survives configuration changes. -1 falls to ShortcutFragment in
    // DashboardPage's else branch.
    val page = rememberSaveable { mutableIntStateOf(-1) }
    val showExit = remember { mutableStateOf(false) }
    val showForceBackup = remember { mutableStateOf(false) }
    // The terms come first, until this version of them is agreed to.
    val agreed = remember { mutableStateOf(Setting(context).getAgreement(Setting.agreeVersion)) }
    // Until agreement, the function returns before the launcher, back handler and drawer are set
    // up. Setting agreed recomposes into the full screen.
    if (!agreed.value) return AgreementScreen { agreed.value = true }
    // CreateDocument gives a null uri when the user cancels. The app then finishes without a
    // backup; otherwise Backup writes to the chosen uri.
    val backupFile = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("application/*")) { uri ->
        if (uri != null) BackupAndRestore(context).Backup(null, uri, true) else activity.finish()
    }
    BackHandler {
        // Order matters. An open drawer closes first, then any non-shortcut page returns to -1,
        // and only on the shortcuts page does back ask to exit.
        when {
            drawerState.isOpen -> scope.launch { drawerState.close() }
            page.intValue != -1 -> page.intValue = -1
            else -> showExit.value = true
        }
    }
    ModalNavigationDrawer(drawerState = drawerState, drawerContent = {
        MainDrawerSheet(navController, drawerState, onExit = { showExit.value = true })
    }) {
        // In the bottom bar, index 1 navigates to AllReceive instead of becoming the page; other
        // indexes are stored as the page.
        Scaffold(
            topBar = {
                TopAppBar(title = { Text(context.getString(R.string.app_name)) }, navigationIcon = {
                    IconButton(onClick = { scope.launch { drawerState.open() } }) { Icon(Icons.Rounded.Menu, "منو") }
                })
            },
            bottomBar = {
                MainScreenBottomBar(page.intValue, onSelect = {
                    if (it == 1) navController.navigate("AllReceive") else page.intValue = it
                }, onAdd = { navController.navigate("AddTransSheet") })
            }
        ) { padding ->
            DashboardPage(page.intValue, Modifier.padding(padding).fillMaxSize()) { v ->
                // The shortcuts page's cards, which the old MainActivity served by onClick.
                fun on(id: Int, action: () -> Unit) = v.findViewById<View>(id)?.setOnClickListener { action() }
                // Listeners are set only on ids found in the committed fragment's view; for ids it
                // lacks, findViewById returns null and on() skips them.
                on(R.id.Personalcard) { page.intValue = 0 }
                on(R.id.Businesscard) { page.intValue = 2 }
                on(R.id.Calendarcard) { navController.navigate("CalendarScreen") }
                on(R.id.evntTitle) { context.startActivity(Intent(context, EventsActivity::class.java)) }
                on(R.id.ll_sms) { navController.navigate("BankSmsScreen") }
                on(R.id.img_setting) { navController.navigate("SettingScreen") }
                on(R.id.fab) { navController.navigate("AddTransSheet") }
                on(R.id.almas) { context.startActivity(Intent(context, UpgradeActivity::class.java)) }
                on(R.id.rl_support) { SupportLinkAction(context).invoke() }
            }
        }
    }
    // Exit offers a backup when the time since "last_backup_date" exceeds 7*24*3600*1000 =
    // 604,800,000 ms. With no stored date the default 0 makes the gap far larger, so a backup is
    // offered.
    if (showExit.value) ExitDialog(onDismiss = { showExit.value = false }, onExit = {
        showExit.value = false
        val last = PreferenceManager.getDefaultSharedPreferences(context).getLong("last_backup_date", 0)
        if (System.currentTimeMillis() - last > 7L * 24 * 3600 * 1000) showForceBackup.value = true
        else activity.finish()
    })
    // Dismissing closes the app. Backup opens the document picker with a generated name, and the
    // launcher's result then backs up or finishes.
    if (showForceBackup.value) ForceBackupDialog(onDismiss = { activity.finish() }, onBackup = {
        showForceBackup.value = false
        backupFile.launch(BackupAndRestore.makeBackuapName(true))
    })
}

/** Shows the page's dashboard fragment in a view of the activity's fragment manager. */
@Composable
private fun DashboardPage(page: Int, modifier: Modifier, onShown: (View) -> Unit) {
    // LocalContext must be a FragmentActivity here, or the cast throws.
    val fm = (LocalContext.current as FragmentActivity).supportFragmentManager
    // The frame gets a fixed id so the fragment manager can find and replace its content. factory
    // runs once; update runs on recompositions, such as a page change.
    AndroidView(factory = { FrameLayout(it).apply { id = R.id.main_dashboard_page } }, modifier, update = { view ->
        val fragment: Fragment = when (page) {
            // A new fragment is built on each update but committed only when none is shown or the
            // shown one has a different class. Returning to the same page keeps the existing
            // fragment.
            0 -> PersonalDashboard()
            2 -> BusinessDashboard()
            else -> ShortcutFragment()
        }
        val shown = fm.findFragmentById(view.id)
        if (shown == null || shown.javaClass != fragment.javaClass)
            view.post {
                // Posted so the commit runs after the frame has been added to the hierarchy, where
                // replace can find the container by id. commitNow creates the fragment's view
                // before the next line reads it.
                fm.beginTransaction().replace(view.id, fragment).commitNowAllowingStateLoss()
                // onShown runs for whichever fragment was committed, not only the shortcuts page.
                fragment.view?.let(onShown)
            }
    })
}
