/*
 * A composable with an empty body: calling it draws nothing.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.runtime.Composable

@Composable
fun HelpDialogContent() {}
