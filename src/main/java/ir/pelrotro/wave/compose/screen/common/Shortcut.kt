/*
 * Holds a shortcut's title, icon and click action as one value.
 */
package ir.pelrotro.wave.compose.screen.common

import androidx.compose.ui.graphics.vector.ImageVector

data class Shortcut(val title: String,val icon: ImageVector, val onClick: () -> Unit)
