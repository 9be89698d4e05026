/*
 * Wraps a floating action button in a class that keeps its NavController for later clicks.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.material3.FloatingActionButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

internal class EntryExitProductFab(
  private val navController: NavController
) {
  @Composable
  public operator fun invoke() {
    // The click handler is built from navController, which ties taps to navigation.
    FloatingActionButton(onClick = EntryExitProductFabOnClick(navController), content = ComposableSingletonsEntryExitProductKt.lambda_2)
  }
}
