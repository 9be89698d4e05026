/*
 * Click handler that opens the support URL in WebViewActivity through the given context; unlike
 * the promo code action, it sends no title extra.
 */
package ir.pelrotro.wave.compose.component.mainScreen

import android.content.Context
import android.content.Intent
import ir.pelrotro.wave.AccountingPart.activity.WebViewActivity
import ir.pelrotro.wave.URLS
import kotlin.jvm.internal.Lambda

// Opens the support page in the in-app web view
internal class SupportLinkAction(private val context: Context) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra("webadrs", URLS.SUPPORT_URL)
        context.startActivity(intent)
    }
}
