/*
 * Click handler that hides the navigation drawer and opens the promo code page in WebViewActivity
 * under a fixed title, using the scope, context and drawer state passed in.
 */
package ir.pelrotro.wave.compose.component.mainScreen

import android.content.Context
import android.content.Intent
import androidx.compose.material3.DrawerState
import ir.pelrotro.wave.AccountingPart.activity.WebViewActivity
import ir.pelrotro.wave.URLS
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

// Closes the drawer and opens the page about introducing the app to friends
internal class PromoCodeInfoAction(private val coroutineScope: CoroutineScope, private val context: Context, private val drawerState: DrawerState) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        // close() suspends, so it runs in a new coroutine and the activity is started without
        // waiting for the drawer to finish closing.
        coroutineScope.launch { drawerState.close() }
        val intent1 = Intent(context, WebViewActivity::class.java)
        intent1.putExtra("webadrs", URLS.SUPPORT_USER_PROMO_CODE)
        intent1.putExtra("titles", "معرفی موج به دوستان")
        context.startActivity(intent1)
    }
}
