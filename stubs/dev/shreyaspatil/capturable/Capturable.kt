// Stands in for Capturable 1.0.x (dev.shreyaspatil.capturable), not fetchable here: each time its
// controller asks, the content is drawn once more onto a bitmap, which is handed to onCaptured.
package dev.shreyaspatil.capturable

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.draw
import androidx.compose.ui.platform.LocalView
import dev.shreyaspatil.capturable.controller.CaptureController
import kotlin.math.roundToInt

@Composable
fun Capturable(
    controller: CaptureController,
    modifier: Modifier = Modifier,
    onCaptured: (ImageBitmap?, Throwable?) -> Unit,
    content: @Composable () -> Unit,
) {
    val view = LocalView.current
    Box(modifier.drawWithContent {
        drawContent()
        val request = controller.requests.intValue
        if (request == controller.served) return@drawWithContent
        controller.served = request
        val result = runCatching {
            ImageBitmap(size.width.roundToInt(), size.height.roundToInt()).also {
                draw(this, layoutDirection, Canvas(it), size) { this@drawWithContent.drawContent() }
            }
        }
        view.post { onCaptured(result.getOrNull(), result.exceptionOrNull()) }
    }) { content() }
}
