/*
 * Checks how Extra decides, from the plans stored in TinyDB, whether the user is on the free tier.
 * plan() builds an active plan that ends a given number of days from now, written as a date-time
 * string. With no plans, isExpire is true, DaysLeftUntilExpire is -1, and Setting reports the
 * free-mode limits. An expired plan or an inactive plan keeps the user on the free tier, one
 * active unexpired plan in the list is enough to leave it, and logOut returns the user to it.
 */
package ir.pelrotro.wave.legacy

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.PayWebPart.TinyDB
import ir.pelrotro.wave.PayWebPart.obj_adapter.obj_user_Plan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FreeTierTest {
    private val context: Application = ApplicationProvider.getApplicationContext()

    private fun plan(daysFromNow: Int) = obj_user_Plan().apply {
        cp_active = 1
        // Locale.ENGLISH keeps the digits Latin whatever the device locale is, so Extra can read
        // the string back.
        cp_end_time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
            .format(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, daysFromNow) }.time)
    }

    @Test
    fun withoutAPlanTheAppIsOnTheFreeTier() {
        assertTrue(Extra.isExpire(context))
        assertEquals(-1L, Extra.DaysLeftUntilExpire(context))
        val setting = Setting(context)
        // The free-mode limits expected for each kind of record.
        assertEquals(20, setting.maxFreeModeFactor)
        assertEquals(20, setting.maxFreeModeInvoice)
        assertEquals(20, setting.maxFreeModeProduct)
        assertEquals(20, setting.maxFreeModeCustomer)
        assertEquals(15, setting.maxFreeModeInOutProduct)
    }

    @Test
    fun onlyAnUnexpiredActivePlanLiftsTheLimits() {
        val db = TinyDB(context)
        // An active plan that ended two days ago still counts as expired.
        db.putListUserPlans(arrayListOf(plan(-2)))
        assertTrue(Extra.isExpire(context))
        // A plan that ends in the future but is not active also counts as expired.
        db.putListUserPlans(arrayListOf(plan(10).apply { cp_active = 0 }))
        assertTrue(Extra.isExpire(context))
        // Any unexpired active plan is enough even next to an expired one, and its end ten days
        // away gives 10 days left.
        db.putListUserPlans(arrayListOf(plan(-2), plan(10)))
        assertFalse(Extra.isExpire(context))
        assertEquals(10L, Extra.DaysLeftUntilExpire(context))
        // logOut removes the stored plans, so the free tier applies again.
        db.logOut()
        assertTrue(Extra.isExpire(context))
    }
}
