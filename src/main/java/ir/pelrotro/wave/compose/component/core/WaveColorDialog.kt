/*
 * Shows a modal dialog where the user picks one color from a fixed palette of swatches and
 * confirms it. The choice lives in one saveable state value that starts at defColor. Tapping a
 * swatch writes that value. Each swatch reads it to decide whether to draw filled or outlined, and
 * the confirm button reads it to enable itself and to pass the value on. Neither callback hides
 * the dialog here, so the caller must stop composing it after onCloseClick or onConfirmClick.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.annotation.ColorInt
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material.icons.rounded.Help
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * defColor is preselected when given. A swatch only shows as selected if defColor equals its
 * parsed Int exactly, alpha included; otherwise confirm is enabled but no swatch looks chosen.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun WaveColorDialog(
    title: String,
    desc: String? = null,
    icon: ImageVector = Icons.Rounded.Help,
    @ColorInt defColor: Int? = null,
    onCloseClick: () -> Unit,
    onConfirmClick: (Int) -> Unit
) {

    // rememberSaveable keeps the choice across recomposition and configuration changes. The
    // initializer runs only on first composition, so a later change to defColor does not reset the
    // selection.
    val selectedColor = rememberSaveable {
        mutableStateOf(defColor)
    }

    // A tap outside the dialog or a back press only calls onCloseClick; the selection is not
    // reported.
    AlertDialog(
        onDismissRequest = { onCloseClick() },

        confirmButton = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // The button stays disabled while nothing is chosen, so onConfirmClick never gets
                // null. The let guard repeats that check at click time.
                IconButton(
                    onClick = {
                        selectedColor.value?.let {
                            onConfirmClick(it)
                        }
                    },
                    enabled = selectedColor.value != null
                ) {
                    Icon(imageVector = Icons.Rounded.Done, contentDescription = "استخراج")
                }
            }
        },

        icon = {
            Icon(imageVector = icon, contentDescription = title)
        },

        title = {
            Text(text = title, fontWeight = FontWeight.W300)
        },

        text = {

            Column(
                modifier = Modifier.padding(2.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // A null, empty or whitespace-only desc shows no description line.
                if (desc?.isNotBlank() == true) {
                    Text(
                        text = desc,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 7.dp),
                        textAlign = TextAlign.Right
                    )
                }

                // Setting maxItemsInEachRow to Int.MAX_VALUE sets no item-count limit, so swatches
                // wrap only when the row runs out of width.
                FlowRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.Start),
                    verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
                    maxItemsInEachRow = Int.MAX_VALUE
                ) {

                    // The list is rebuilt and each string parsed on every recomposition of this
                    // content. parseColor throws IllegalArgumentException on a malformed string,
                    // so any new entry must be a valid hex color string.
                    listOf(
                        "#F44336",
                        "#E91E63",
                        "#9C27B0",
                        "#673AB7",
                        "#3F51B5",
                        "#2196F3",
                        "#03A9F4",
                        "#00BCD4",
                        "#009688",
                        "#4CAF50",
                        "#8BC34A",
                        "#FFC107",
                        "#FF9800",
                        "#FF5722",
                        "#795548",
                        "#575050",
                        "#607D8B"
                    ).forEach { colorHex ->

                        val myColorInt = android.graphics.Color.parseColor(colorHex)

                        // Each swatch animates between its two looks when its comparison flips.
                        // Picking a new color flips two swatches: the old one and the new one.
                        AnimatedContent(
                            targetState = selectedColor.value == myColorInt,
                            label = "selected"
                        ) { isSelected ->
                            Box(
                                contentAlignment = Alignment.Center
                            ) {
                                // The check mark is drawn beneath the canvas in the same color.
                                // The filled circle hides it, and it shows only inside the outline
                                // once the swatch is selected.
                                Icon(
                                    imageVector = Icons.Rounded.Done,
                                    contentDescription = "selected",
                                    tint = Color(myColorInt)
                                )
                                // Filled circle normally, outlined when selected so the check mark shows through
                                Canvas(
                                    modifier = Modifier
                                        .size(48.dp)
                                        .clickable {
                                            // This assignment replaces any earlier choice. Tapping
                                            // the selected swatch again keeps it, so the selection
                                            // can never be cleared back to null.
                                            selectedColor.value = myColorInt
                                        }
                                ) {
                                    // The radius is half the shorter side, so a 48dp square gives
                                    // 24dp and the circle touches every edge. A stroke is centered
                                    // on that edge, so half of its 2dp width falls outside the
                                    // canvas.
                                    drawCircle(
                                        color = Color(myColorInt),
                                        radius = size.minDimension / 2,
                                        style = if (isSelected.not()) Fill else Stroke(width = 2.dp.toPx())
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    )
}
