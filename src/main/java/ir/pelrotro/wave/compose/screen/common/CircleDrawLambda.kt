/*
 * Draws a circle centred in the draw area, either filled or outlined with a one-dp stroke
 * depending on the fill flag, for use as a draw callback.
 */
package ir.pelrotro.wave.compose.screen.common

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

class CircleDrawLambda(private val color: Color, private val fill: Boolean) : (DrawScope) -> Unit {
    override fun invoke(cnv: DrawScope) {
        with(cnv) {
            // Half the shorter side keeps the circle inside a non-square area; for example, a
            // 100x60 px area gives a radius of 30.
            val radius = size.minDimension / 2
            drawCircle(
                style = if (fill) Fill else Stroke(1.dp.toPx()),
                color = color,
                radius = radius,
            )
        }
    }
}
