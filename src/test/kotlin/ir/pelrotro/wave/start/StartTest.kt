/*
 * Launches MainComposeActivity under Robolectric with native graphics and drives its Compose UI
 * through the semantics tree. nodes draws the window so lazy content is measured, then gathers
 * merged semantics nodes from every Compose root; texts and click read and act on those nodes.
 * Every start is recorded and torn down after each test, and idle advances the main looper in
 * fixed steps so that posted work finishes.
 */
package ir.pelrotro.wave.start

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import cat.ereza.customactivityoncrash.CustomActivityOnCrash
import com.google.firebase.FirebaseApp
import io.sentry.Sentry
import ir.pelrotro.wave.AccountingPart.activity.ErrorActivity
import ir.pelrotro.wave.App
import ir.pelrotro.wave.AccountingPart.activity.BankSmsActivity
import ir.pelrotro.wave.AccountingPart.activity.adds.SumbitSmsActivity
import ir.pelrotro.wave.CalendarPart.Activity.CalendarActivity
import ir.pelrotro.wave.R
import ir.pelrotro.wave.AccountingPart.activity.CatReportsActivity
import ir.pelrotro.wave.AccountingPart.fragment.PersonalDashboard
import ir.pelrotro.wave.AccountingPart.fragment.ShortcutFragment
import ir.pelrotro.wave.InvoicePart.Activity.AddInvoiceActivity
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.activity.MainComposeActivity
import ir.pelrotro.wave.compose.screen.other.MigrateToRoomVM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** J1, J2, J5: the launcher's start, the PIN lock, the route graph and the add-anything sheet. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class StartTest {
    private val app get() = ApplicationProvider.getApplicationContext<App>()

    private fun start(extras: Intent.() -> Unit = {}): ActivityController<MainComposeActivity> {
        val c = Robolectric.buildActivity(MainComposeActivity::class.java,
            Intent(app, MainComposeActivity::class.java).apply(extras)).setup()
        // The controller is recorded before idling, so close() still tears it down if a later step
        // fails.
        started += c
        idle()
        return c
    }

    private val started = mutableListOf<ActivityController<*>>()

    // The dashboards' endless animators and Compose's frame dispatcher outlive a test: run the
    // animators at no length, and close the screens so that nothing is left waiting.
    @org.junit.Before
    fun noAnimations() = android.animation.ValueAnimator.setDurationScale(0f)

    @org.junit.After
    fun close() = started.forEach { it.pause().stop().destroy(); idle() }

    /**
     * Five rounds of 200 ms of looper time, one simulated second, so chains of delayed posts can
     * finish.
     */
    private fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200)) }

    private fun nodes(c: ActivityController<*>): List<SemanticsNode> {
        // Compose measures lazy lists when the window draws.
        c.get().window.decorView.let { it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }
        val out = mutableListOf<SemanticsNode>()
        fun walk(v: View) {
            // Merged nodes, so a button's text shows on the clickable node itself.
            if (v is RootForTest) out += v.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            // Recurses through every child view, reaching Compose roots nested inside classic
            // layouts.
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(c.get().window.decorView)
        return out
    }

    private fun texts(c: ActivityController<*>) =
        nodes(c).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun click(c: ActivityController<*>, text: String) {
        // Only nodes with an OnClick action are candidates. The first whose text equals the label,
        // or whose content-description list holds it, is clicked.
        val clickable = nodes(c).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
        clickable.firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } ||
                n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(text) }
            ?.let { it.config[SemanticsActions.OnClick].action!!.invoke() }
            ?: error("no $text in " + clickable.map { it.config })
        idle()
    }

    @Test
    fun freshInstallStartsAtHomeAfterTheWholeAppStart() {
        val c = start()
        // The terms come first; once agreed to, the home screen shows with the shortcuts page.
        click(c, "موافقم")
        // Each pass draws and idles again, letting the screens shown after the agreement compose
        // and lay out.
        repeat(3) { nodes(c); idle() }
        // Agreeing is stored for the current agreeVersion.
        assertTrue(Setting(app).getAgreement(Setting.agreeVersion))
        assertTrue(texts(c).containsAll(listOf("Wave", "تقویم", "تنظیمات", "خروج")))
        // Its pages are the dashboards: the shortcuts page's card opens the personal one, whose
        // buttons open their screens.
        fun page() = c.get().supportFragmentManager.fragments.single()
        assertTrue(page() is ShortcutFragment)
        // These are classic views inside the fragment, clicked directly.
        page().requireView().findViewById<View>(R.id.Personalcard)!!.performClick(); idle()
        assertTrue(page() is PersonalDashboard)
        page().requireView().findViewById<View>(R.id.chartTrans)!!.performClick(); idle()
        // nextStartedActivity takes the next activity start recorded on the application.
        assertEquals(CatReportsActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertFalse(texts(c).contains("رمز ورود را وارد کنید"))
        // App.onCreate ran to its last line, with the crash screen and Firebase in place.
        assertEquals(ErrorActivity::class.java, CustomActivityOnCrash.getConfig().errorActivityClass)
        assertTrue(FirebaseApp.getApps(app).isNotEmpty())
        assertTrue(Sentry.isEnabled())
        // The Hilt graph builds a view model with its repository.
        ViewModelProvider(c.get())[MigrateToRoomVM::class.java]
    }

    @Test
    fun pinLockOpensHomeOnlyWithTheRightPin() {
        // The PIN screen is on, the PIN is 1234 and the terms are already agreed, so the lock is
        // the first screen.
        Setting(app).apply { activePinScreen = true; setPass("1234"); setAgreement(true, Setting.agreeVersion) }
        val c = start()
        assertTrue(texts(c).contains("رمز ورود را وارد کنید"))
        repeat(4) { click(c, "9") }
        // Four wrong digits show the error while the prompt stays.
        assertTrue(texts(c).contains("رمز اشتباه است"))
        assertTrue(texts(c).contains("رمز ورود را وارد کنید"))
        Thread.sleep(300) // clearEnteredPass waits 200 ms of real time
        idle()
        "1234".forEach { click(c, it.toString()) }
        repeat(5) { nodes(c); idle() }
        assertFalse(texts(c).contains("رمز ورود را وارد کنید"))
        // The message argument prints the screen's texts if the home screen is missing.
        assertTrue(texts(c).toString(), texts(c).contains("تنظیمات"))
    }

    @Test
    fun everyRouteOfTheGraphOpens() {
        listOf("LockScreen", "MigrationToRoom", "AboutUs", "esteftaat", "esteftaat/1", "CalendarScreen",
            "BankSmsScreen", "PersonalCatReport", "AddBankSmsSheet/1", "AddBankSmsSheetAsScreen/1",
            "Calculator/5?key=1", "CalculatorRoundRslt/5?key=1", "AddTransSheet", "PermissionScreen",
            // and a route of each other group
            "AllPLoan/1", "AllLoan/1/1", "AllReceive", "AllNote/1", "AllBudget", "AllTransaction?catID=1", "factorReport",
            "AddTransferMoney", "SettingScreen", "AllCustomer", "all_products")
            .forEach { route -> start { putExtra("Route", route); putExtra("chkPin", false) } }
        // The routes whose job an old screen does start it.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()
        // containsAll ignores order and extra starts; the message lists what did start.
        assertTrue(started.toString(), started.containsAll(listOf(CalendarActivity::class.java.name,
            BankSmsActivity::class.java.name, SumbitSmsActivity::class.java.name, CatReportsActivity::class.java.name,
            "ir.pelrotro.wave.AccountingPart.activity.PermissionsActivity")))
    }

    @Test
    fun addTransShortcutOpensTheSheetWhoseInvoiceButtonsStartTheInvoice() {
        // The test expects this extra to open the sheet headed by the new-features text.
        val c = start { putExtra("shortcut.type", "addTrans") }
        assertTrue(texts(c).toString(), texts(c).contains("قابلیت جدید اضافه کنید :"))
        // Each label is paired with the issellfactor value it should send: 1 for the first two
        // labels and 0 for the last two. Labels starting with پیش expect ispreinvoice to be true.
        listOf("فاکتور فروش" to 1, "پیش فاکتور فروش" to 1, "فاکتور خرید" to 0, "پیش فاکتور خرید" to 0).forEach { (b, sell) ->
            click(c, b)
            val started = shadowOf(app).nextStartedActivity
            assertEquals(AddInvoiceActivity::class.java.name, started.component?.className)
            assertEquals(sell, started.getIntExtra("issellfactor", -1))
            assertEquals(b.startsWith("پیش"), started.getBooleanExtra("ispreinvoice", false))
        }
    }
}
