/*
 * Draws a row of equal-width segments, one per string in values, and fills the segment at
 * selectedIndex with the secondary container colour while the others stay transparent. Each
 * segment's shape depends on its position and is used for its background, border and clip alike. A
 * tap only reports the segment's index through onSelected, so the caller must pass the new
 * selectedIndex back in for the highlight to move.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun SegmentButton(
    modifier: Modifier = Modifier,
    values: List<String>,
    selectedIndex: Int,
    rounded: Dp = 25.dp,
    onSelected: (index: Int) -> Unit,
) {

    Row(
        modifier = modifier.fillMaxWidth(),
        // Negative spacing lets neighbouring segment borders overlap
        horizontalArrangement = Arrangement.spacedBy((-1).dp),
        verticalAlignment = Alignment.Top
    ) {

        // An empty list draws an empty row, and a selectedIndex outside the list leaves every
        // segment unhighlighted.
        values.forEachIndexed { index, value ->

            val backgroundColor = when(selectedIndex == index) {
                true -> MaterialTheme.colorScheme.secondaryContainer
                else -> Color.Transparent
            }

            // The first check wins, so with a single value index 0 gets firstShape and its end
            // corners stay square; with three values, index 0 is first, 2 is last and 1 is middle.
            val shape = when {
                index == 0 -> firstShape(rounded)
                index == values.size - 1 -> lastShape(rounded)
                else -> middleShape()
            }
            val borderStroke = BorderStroke(1.dp, MaterialTheme.colorScheme.onSurfaceVariant)

            Row(
                modifier = Modifier
                    .weight(1f)
                    .then(Modifier.background(backgroundColor, shape))
                    .then(
                        Modifier.border(
                            borderStroke, when {
                                index == 0 -> firstShape(rounded)
                                index == values.size - 1 -> lastShape(rounded)
                                else -> middleShape()
                            }
                        )
                    )
                    .then(
                        Modifier.clip(
                            when {
                                index == 0 -> firstShape(rounded)
                                index == values.size - 1 -> lastShape(rounded)
                                else -> middleShape()
                            }
                        )
                    )
                    .then(
                        Modifier.clickable {
                            onSelected(index)
                        }
                    ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {

                // Labels are kept to one line, so long text is cut off within the segment width.
                Text(
                    modifier = Modifier.padding(7.dp),
                    text = value,
                    color = MaterialTheme.colorScheme.onSecondaryContainer,
                    style = MaterialTheme.typography.bodyMedium,
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )
            }

        }

    }

}


/**
 * Corners use start and end rather than left and right, so the rounding mirrors in right-to-left
 * layouts.
 */
@Composable
private fun firstShape(rounded: Dp) = RoundedCornerShape(
    topStart = rounded,
    topEnd = 0.dp,
    bottomEnd = 0.dp,
    bottomStart = rounded
)

@Composable
private fun middleShape() = RoundedCornerShape(0.dp)

/**
 * Mirrors firstShape, rounding only the end-side corners.
 */
@Composable
private fun lastShape(rounded: Dp) = RoundedCornerShape(
    topStart = 0.dp,
    topEnd = rounded,
    bottomEnd = rounded,
    bottomStart = 0.dp
)
