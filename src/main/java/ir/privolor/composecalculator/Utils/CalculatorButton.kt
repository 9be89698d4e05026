/*
 * Draws round calculator keys, one labelled with text and one with a tinted image. Both pad the
 * key by 3dp, clip it to a circle and make it clickable before adding the caller's modifier.
 * Because the clip comes before clickable, the press ripple is circular too.
 */
package ir.privolor.composecalculator.Utils

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun CalculatorButton(
    symbol: String,
    modifier: Modifier,
    color: Color,
    onClick: () -> Unit,
) {
    // The caller's modifier is chained last with then, so any size or background it sets applies
    // inside the padding and is cut to the circle.
    Box(
        modifier = Modifier
            .padding(3.dp)
            .clip(CircleShape)
            .clickable(onClick = onClick)
            .then(modifier),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = symbol,
            color = color,
            fontSize = 26.sp,
        )
    }
}

@Composable
fun PainterCalculatorButton(
    symbol: Painter,
    modifier: Modifier,
    color: Color = Color.White,
    onClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .padding(3.dp)
            .clip(CircleShape)
            .clickable(onClick = onClick)
            .then(modifier),
        contentAlignment = Alignment.Center,
    ) {
        // ColorFilter.tint paints every non-transparent pixel of the painter in color, which is
        // white unless the caller passes another.
        Image(
            painter = symbol,
            contentDescription = null,
            colorFilter = ColorFilter.tint(color)
        )
    }
}
