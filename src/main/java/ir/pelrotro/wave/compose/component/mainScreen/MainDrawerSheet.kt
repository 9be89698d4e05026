/*
 * Fills the home screen's side drawer with a scrollable list of entries. Most entries go through
 * go, which starts closing the drawer on a remembered coroutine scope and navigates to a fixed
 * route in the same call. Support and the promo page get ready-made click handlers built from the
 * context; the promo handler also takes the scope and the drawer state. The bottom button calls
 * onExit.
 */
package ir.pelrotro.wave.compose.component.mainScreen

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CalendarMonth
import androidx.compose.material.icons.rounded.CardGiftcard
import androidx.compose.material.icons.rounded.Info
import androidx.compose.material.icons.rounded.MenuBook
import androidx.compose.material.icons.rounded.Settings
import androidx.compose.material.icons.rounded.Sms
import androidx.compose.material.icons.rounded.SupportAgent
import androidx.compose.material3.Button
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import ir.pelrotro.wave.compose.component.core.WaveItemDrawer
import kotlinx.coroutines.launch

/** The home screen's drawer: the other jobs' screens, support, the promo page and exit. */
@Composable
fun MainDrawerSheet(navController: NavController, drawerState: DrawerState, onExit: () -> Unit) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // close() suspends while the drawer animates, so it runs in scope.launch and navigate doesn't
    // wait for it. Each route string has to exist in the navigation graph, or navigate throws.
    val go: (String) -> Unit = { route ->
        scope.launch { drawerState.close() }
        navController.navigate(route)
    }
    // verticalScroll lets the entries and the exit button scroll when they don't fit the drawer's
    // height.
    ModalDrawerSheet(Modifier.verticalScroll(rememberScrollState())) {
        WaveItemDrawer("تقویم", Icons.Rounded.CalendarMonth) { go("CalendarScreen") }
        WaveItemDrawer("پیامک های بانکی", Icons.Rounded.Sms) { go("BankSmsScreen") }
        WaveItemDrawer("استفتائات", Icons.Rounded.MenuBook) { go("esteftaat") }
        WaveItemDrawer("تنظیمات", Icons.Rounded.Settings) { go("SettingScreen") }
        WaveItemDrawer("پشتیبانی", Icons.Rounded.SupportAgent, onClick = SupportLinkAction(context))
        WaveItemDrawer("معرفی موج به دوستان", Icons.Rounded.CardGiftcard, onClick = PromoCodeInfoAction(scope, context, drawerState))
        WaveItemDrawer("درباره ما", Icons.Rounded.Info) { go("AboutUs") }
        Button(onClick = onExit, Modifier.padding(12.dp), content = `ComposableSingletons$MainDrawerSheetKt`.lambda_1)
    }
}
