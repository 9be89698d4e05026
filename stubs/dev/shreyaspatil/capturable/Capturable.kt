// Stands in for Capturable 1.0.x (dev.shreyaspatil.capturable), not fetchable here: draws its
// content through a graphics layer and, each time the controller asks, hands a bitmap of it on.
package dev.shreyaspatil.capturable

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.graphics.rememberGraphicsLayer
import dev.shreyaspatil.capturable.controller.CaptureController

@Composable
fun Capturable(
    controller: CaptureController,
    modifier: Modifier = Modifier,
    onCaptured: (ImageBitmap?, Throwable?) -> Unit,
    content: @Composable () -> Unit,
) {
    val layer = rememberGraphicsLayer()
    LaunchedEffect(controller) {
        for (request in controller.requests) runCatching { layer.toImageBitmap() }.let { onCaptured(it.getOrNull(), it.exceptionOrNull()) }
    }
    Box(modifier.drawWithContent { layer.record { this@drawWithContent.drawContent() }; drawLayer(layer) }) { content() }
}
