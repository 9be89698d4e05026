/*
 * Shows an empty-state block: a 110 dp image, loaded through Coil's async painter from a drawable
 * resource and tinted with the theme's onSurface color, centred above an optional caption.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import ir.pelrotro.wave.R

@Composable
fun NotFound(
    modifier: Modifier = Modifier,
    title: String = ""
) {
    // fillMaxWidth is added to the caller's modifier, so the column always spans the available
    // width. Arrangement.Center only has a visible effect when the caller gives the column extra
    // height.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = rememberAsyncImagePainter(model = R.drawable.compose_spider_web),
            contentDescription = "تارعنکبوت بسته",
            modifier = Modifier
                .height(110.dp)
                .width(110.dp),
            colorFilter = ColorFilter.tint(color = MaterialTheme.colorScheme.onSurface)
        )
        Text(
            text = title
        )
    }
}
