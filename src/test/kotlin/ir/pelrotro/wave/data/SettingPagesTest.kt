/*
 * Renders the Compose settings pages in a bare ComponentActivity, clicks their rows by visible
 * text, and reads the results back from Setting and from the shadow AlarmManager. A @Before hook
 * clears SettingVM's cached instance, so each test builds a view model for its own Application.
 * The last test checks that three older settings activities only forward to MainComposeActivity
 * with a route extra.
 */
package ir.pelrotro.wave.data

import android.app.AlarmManager
import android.app.Application
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.AccountingPart.activity.SettingActivity
import ir.pelrotro.wave.InvoicePart.Activity.InvoiceSettingActivity
import ir.pelrotro.wave.InvoicePart.Activity.PrintSettingActivity
import ir.pelrotro.wave.compose.datastore.SettingVM
import ir.pelrotro.wave.compose.page.setting.GeneralSettingPage
import ir.pelrotro.wave.compose.page.setting.InvoiceSettingPage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J38: the settings pages write Setting, and the reminder switch re-arms its alarm. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingPagesTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun freshSettingVM() {
        // SettingVM keeps one instance for the process; each test has a new Application.
        SettingVM::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Each call builds a new activity, so pages from earlier calls are not reused.
     */
    private fun show(page: @androidx.compose.runtime.Composable (androidx.navigation.NavController) -> Unit) {
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { page(rememberNavController()) }
    }

    @Test
    fun generalPageWritesMoneyUnitSmsAndReArmsTomorrowAlarm() {
        show { GeneralSettingPage(it) }
        // Opens the money unit chooser and picks the option, which the test expects to store
        // moneyUnit as 1.
        compose.onNodeWithText("واحد پول").performClick()
        compose.onNodeWithText("تومان").performClick()
        compose.onNodeWithText("دریافت پیامک بانک").performClick()
        compose.onNodeWithText("یادآور رویدادهای فردا").performClick()
        // Waits for Compose to finish handling the clicks before Setting is read.
        compose.waitForIdle()

        val setting = Setting(context)
        assertEquals(1, setting.moneyUnit)
        assertFalse(setting.activeSmsReceive)
        assertFalse(setting.activeTomorrowAlarm)
        val alarms = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // Only checks that some alarm is scheduled, not its time or target.
        assertNotNull(alarms.nextScheduledAlarm)
    }

    @Test
    fun invoicePageWritesOneFactorPrefKeepingTheOthers() {
        // clone keeps a copy of the old values, so the page's write cannot change what before
        // holds.
        val before = Setting(context).factorPrefs.clone()
        show { InvoiceSettingPage(it) }
        // The row may lie below the visible part of the page, so it is scrolled into view before
        // the click.
        compose.onNodeWithText("کد کالا").performScrollTo().performClick()
        compose.waitForIdle()
        val after = Setting(context).factorPrefs
        // Entry 6 flips between 0 and 1: a 0 becomes 1 - 0 = 1, and a 1 becomes 0.
        assertEquals(1 - before[6], after[6])
        // The first six entries must be unchanged; entries after index 6 are not checked.
        assertEquals(before.toList().take(6), after.toList().take(6))
    }

    @Test
    fun oldSettingScreensOpenTheirRoutes() {
        // Each pair is an older activity and the route name it must forward.
        for ((cls, route) in listOf(SettingActivity::class.java to "SettingScreen", InvoiceSettingActivity::class.java to "InvoiceSettings", PrintSettingActivity::class.java to "PrintSettings")) {
            // setup() runs the activity's startup, and that is where it starts the Compose
            // activity.
            val started = shadowOf(Robolectric.buildActivity(cls).setup().get()).nextStartedActivity
            assertEquals("ir.pelrotro.wave.compose.activity.MainComposeActivity", started.component!!.className)
            assertEquals(route, started.getStringExtra("Route"))
        }
    }
}
