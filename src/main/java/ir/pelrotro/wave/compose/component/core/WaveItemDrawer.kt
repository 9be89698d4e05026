/*
 * Draws one navigation drawer row whose label is the title and whose icon is chosen by the runtime
 * type of the icon argument. The row shows as selected while expanded is true, and a chevron badge
 * appears only for expendable rows. Every icon branch can take its rotation angle from
 * rotateInfinite() when animate is set, and the chevron's rotation comes from rotateAnimation.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ChevronLeft
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.NavigationDrawerItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import ir.pelrotro.wave.R

/**
 * Icon may be an ImageVector, a Painter or any other value, including null. Any other value falls
 * through to AsyncImage as a Coil model.
 */
@Composable
fun WaveItemDrawer(
    title: String,
    icon: Any?,
    expanded: Boolean = false,
    expendable: Boolean = false,
    animate: Boolean = false,
    onClick: () -> Unit,
) {
    NavigationDrawerItem(
        label = { Text(text = title) },
        icon = {
            when (icon) {
                is ImageVector -> Icon(
                    imageVector = icon,
                    contentDescription = title,
                    modifier = Modifier.rotate(if (animate) rotateInfinite().value else 0f),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant
                )
                is Painter -> Icon(
                    painter = icon,
                    contentDescription = title,
                    modifier = Modifier.rotate(if (animate) rotateInfinite().value else 0f),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant
                )
                else -> {
                    // This one drawable is used as the error image and is loaded again as the
                    // placeholder, so a pending or failed load still shows an icon.
                    val painter = painterResource(id = R.drawable.logo_mowj)
                    // The loaded image gets the same onSurfaceVariant tint as the vector icons. It
                    // is sized to 24dp explicitly, because AsyncImage has no icon default size
                    // like Icon does.
                    AsyncImage(
                        model = icon,
                        contentDescription = title,
                        placeholder = painterResource(id = R.drawable.logo_mowj),
                        error = painter,
                        colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurfaceVariant),
                        modifier = Modifier
                            .size(24.dp)
                            .rotate(if (animate) rotateInfinite().value else 0f)
                    )
                }
            }
        },
        selected = expanded,
        onClick = onClick,
        badge = {
            if (expendable) {
                // The chevron's angle comes from rotateAnimation(expanded, -90f), so its rotation
                // follows the same expanded flag that marks the row selected.
                Icon(
                    imageVector = Icons.Rounded.ChevronLeft,
                    contentDescription = "برو",
                    modifier = Modifier.rotate(rotateAnimation(expanded, -90f)),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        },
        modifier = Modifier.padding(NavigationDrawerItemDefaults.ItemPadding)
    )
}
