/*
 * Checks the app with no signed-in user and no server answer. Building UpgradeActivity starts
 * NativeLoginActivity right away, the stored value under the TinyDB key stays empty, and
 * UserPlans.initUserPlans reports the free plan. The second test opens the ad offer with showAd:
 * the negative button does not call onRewarded even after the main looper runs, and the positive
 * button starts UpgradeActivity.
 */
package ir.pelrotro.wave.data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import ir.pelrotro.wave.AccountingPart.activity.UpgradeActivity
import ir.pelrotro.wave.PayWebPart.TinyDB
import ir.pelrotro.wave.PayWebPart.UserPlans
import ir.pelrotro.wave.PayWebPart.activity.NativeLoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import ir.pelrotro.wave.Other.showAd
import org.robolectric.shadows.ShadowDialog
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J40: with no server answer the user is not signed in and stays on the free plan. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnlineAccountTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun upgradeAsksToSignInAndTheUserIsOnTheFreeTier() {
        val upgrade = Robolectric.buildActivity(UpgradeActivity::class.java).setup().get()
        // Setting up UpgradeActivity alone is enough for it to start the login screen.
        assertEquals(NativeLoginActivity::class.java.name, shadowOf(upgrade).nextStartedActivity.component!!.className)
        // An empty string under this key means no session value was stored.
        assertTrue(TinyDB(context).getString("twk23n").isEmpty())

        // initUserPlans returns the plan message that is shown to the user.
        assertEquals("شما از طرح 'رایگان' استفاده می کنید.", UserPlans.initUserPlans(context))
    }

    @Test
    fun theAdOfferNeverRewardsAndBuyingOpensUpgrade() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var rewarded = false
        // The callbacks only record whether a reward was given; onClose is left empty.
        showAd(activity, true, onRewarded = { rewarded = true }, onClose = {})
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        dialog.getActionButton(DialogAction.NEGATIVE).performClick()
        // Idling runs anything the negative click posted, so a reward delivered late would still
        // be caught.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(rewarded)
        // The same dialog is used again, so its positive button still works after the negative one
        // was clicked.
        dialog.getActionButton(DialogAction.POSITIVE).performClick()
        assertEquals(UpgradeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
