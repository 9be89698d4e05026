/*
 * Wraps the Material 3 Card in three variants that differ only in container color, elevation and
 * border, each passing its modifier and content straight through to Card. Colors come from the
 * current MaterialTheme, so the cards follow theme changes.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardElevation
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.compose.theme.cardBg

@Composable
fun WaveCard(
    modifier: Modifier = Modifier,
    border: BorderStroke? = null,
    elevation: CardElevation = CardDefaults.cardElevation(),
    content: @Composable ColumnScope.() -> Unit,
) {
    // The container uses the theme's background color, so the card stands out only through its
    // elevation or a border the caller passes.
    Card(
        modifier = modifier,
        colors = CardDefaults.cardColors(MaterialTheme.colorScheme.background),
        elevation = elevation,
        border = border,
        content = content,
    )
}

@Composable
fun WaveShadowCard(
    modifier: Modifier = Modifier,
    border: BorderStroke? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Elevation is fixed at 1.dp and is not a parameter, so callers cannot change it; the fill
    // comes from the cardBg theme extension.
    val elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
    val colors = CardDefaults.cardColors(MaterialTheme.cardBg())
    Card(
        modifier = modifier,
        colors = colors,
        elevation = elevation,
        border = border,
        content = content,
    )
}

@Composable
fun WaveHeaderCard(
    modifier: Modifier = Modifier,
    shape: Shape = CardDefaults.shape,
    elevation: CardElevation = CardDefaults.cardElevation(),
    content: @Composable ColumnScope.() -> Unit,
) {
    // The 0.5.dp stroke is onPrimary at 40% alpha.
    val stroke = BorderStroke(
        0.5.dp,
        MaterialTheme.colorScheme.onPrimary.copy(alpha = 0.4f),
    )
    // The fill is onPrimary at 20% alpha, half the stroke's 40%, so the edge reads stronger than
    // the body. Both are translucent, so what lies behind the card shows through. Unlike the other
    // variants, this one takes a shape parameter and does not accept a border.
    Card(
        modifier = modifier,
        shape = shape,
        colors = CardDefaults.cardColors(MaterialTheme.colorScheme.onPrimary.copy(alpha = 0.2f)),
        elevation = elevation,
        border = stroke,
        content = content,
    )
}
