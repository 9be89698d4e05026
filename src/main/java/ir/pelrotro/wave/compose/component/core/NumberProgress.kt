/*
 * Draws a rounded linear progress bar whose fill animates toward the given progress fraction.
 * Below the bar, startNumber and endNumber are shown at its two ends after formatting by
 * Extra.seRaghmBandi. The only state is the animated float, and each new progress value animates
 * on from the current position. By default the fill uses the secondary colour and the track uses
 * the error colour.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.Other.Extra

@Composable
fun NumberProgress(
    progress: Float,
    startNumber: Long,
    endNumber: Long,
    color: Color = MaterialTheme.colorScheme.secondary,
    trackColor: Color = MaterialTheme.colorScheme.error
) {
    // Changes are tweened with the indicator's standard spec, so a jump from 0.2f to 0.8f slides
    // across instead of snapping.
    val transProgress by animateFloatAsState(
        targetValue = progress,
        animationSpec = ProgressIndicatorDefaults.ProgressAnimationSpec,
        label = "transProgress"
    )

    Column(
        modifier = Modifier
            .padding(start = 15.dp, end = 15.dp)
    ) {
        LinearProgressIndicator(
            progress = if (transProgress.isNaN()) 0.1f else transProgress,
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(100.dp)),
            color = color,
            trackColor = trackColor
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Text(
                text = Extra.seRaghmBandi(startNumber),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall
            )
            // The weighted spacer takes all remaining width, which pushes the two numbers to the
            // start and end edges of the row.
            Spacer(Modifier.weight(1f))
            Text(
                text = Extra.seRaghmBandi(endNumber),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
