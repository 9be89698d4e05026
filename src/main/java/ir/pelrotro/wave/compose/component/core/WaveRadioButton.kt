/*
 * Draws a selectable option as a Material 3 card holding a radio button and a title, in three
 * layouts: a vertical stack with an icon, a horizontal row with an optional icon, and a plain row
 * whose order can flip. Each composable derives the card colors, card elevation and radio dot
 * color from two flags. selected picks filled card colors with raised elevation over outlined
 * ones, and isDanger swaps the container for the error container. No selection state is kept here,
 * so the caller owns selected and must update it in onClick for the look to change.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Create a Vertical styled radio that uses filled card colors and elevation when selected is true
 * @param selected Set true when you want ui get selected style
 * @param title text that show in center
 * @param icon icon
 * @param enabled true: enable radio button click false: disable click on ui
 * @param isDanger uses the error container colors for the card
 */
@Composable
fun WaveRadioButtonVertical(
    modifier: Modifier = Modifier,
    selected: Boolean,
    title: String,
    icon: ImageVector,
    enabled: Boolean = true,
    isDanger: Boolean = false,
    onClick: () -> Unit = {},
) {

    // Colors used while not selected; with isDanger only the container color is overridden, and
    // the other colors keep the outlinedCardColors defaults.
    val unselectedContainerColor = when (isDanger) {
        false -> CardDefaults.outlinedCardColors()
        true -> CardDefaults.outlinedCardColors(containerColor = MaterialTheme.colorScheme.errorContainer)
    }

    val selectedContainerColor = when (isDanger) {
        false -> CardDefaults.cardColors()
        true -> CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.errorContainer)
    }

    // Color of the radio dot when selected; onErrorContainer is paired with the error container
    // used by the danger cards.
    val activeColor = when (isDanger) {
        false -> MaterialTheme.colorScheme.onSurfaceVariant
        true -> MaterialTheme.colorScheme.onErrorContainer
    }

    // When disabled, clickable is not applied, so onClick can never fire, and the whole card,
    // including the radio, icon and title, is drawn at 40% opacity.
    Card(
        modifier = if (enabled) modifier.clickable(onClick = onClick) else modifier.alpha(0.4f),
        colors = if (selected) selectedContainerColor else unselectedContainerColor,
        elevation = if (selected) CardDefaults.cardElevation() else CardDefaults.outlinedCardElevation()
    ) {
        // Box stacks its children, so the radio is drawn at the top-start corner over the content,
        // and the Column's 18 dp top padding moves the icon and title down beneath it.
        Box(modifier = Modifier.padding(7.dp)) {

            // onClick = null leaves the radio with no click handling of its own, so every tap on
            // the card reaches the card's clickable and runs onClick once.
            RadioButton(
                selected = selected,
                onClick = null,
                enabled = enabled,
                colors = RadioButtonDefaults.colors(selectedColor = activeColor)
            )

            Column(modifier = Modifier.padding(top = 18.dp)) {
                // fillMaxWidth with a fixed 36 dp height centers the icon across the card, and the
                // title doubles as its content description.
                Icon(
                    imageVector = icon,
                    contentDescription = title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(36.dp),
                )
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    text = title
                )
            }
        }
    }
}

/**
 * Create a Horizontal styled Radio Button that uses filled card colors and elevation when selected is true
 * @param modifier modifier
 * @param selected Set true when you want ui get selected style
 * @param title text that show in end of row
 * @param icon optional icon shown after the radio button
 * @param enabled true: enable radio button click false: disable click on ui
 * @param isDanger uses the error container colors for the card
 */
@Composable
fun WaveRadioButtonHorizontal(
    modifier: Modifier = Modifier,
    selected: Boolean,
    title: String,
    icon: ImageVector? = null,
    enabled: Boolean = true,
    isDanger: Boolean = false,
    onClick: () -> Unit = {},
) {

    val unselectedContainerColor = when (isDanger) {
        false -> CardDefaults.outlinedCardColors()
        true -> CardDefaults.outlinedCardColors(containerColor = MaterialTheme.colorScheme.errorContainer)
    }

    val selectedContainerColor = when (isDanger) {
        false -> CardDefaults.cardColors()
        true -> CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.errorContainer)
    }

    val activeColor = when (isDanger) {
        false -> MaterialTheme.colorScheme.onSurfaceVariant
        true -> MaterialTheme.colorScheme.onErrorContainer
    }

    Card(
        modifier = if (enabled) modifier.clickable(onClick = onClick) else modifier.alpha(0.4f),
        colors = if (selected) selectedContainerColor else unselectedContainerColor,
        elevation = if (selected) CardDefaults.cardElevation() else CardDefaults.outlinedCardElevation()
    ) {
        // spacedBy(0.dp) leaves no gap between the radio, the icon and the text, and all three are
        // centered vertically inside 12 dp padding.
        Row(
            modifier = Modifier.padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(0.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // As in the vertical layout, a null onClick leaves taps to the card, and enabled is
            // passed on so the radio also draws its disabled colors.
            RadioButton(
                selected = selected,
                onClick = null,
                enabled = enabled,
                colors = RadioButtonDefaults.colors(selectedColor = activeColor)
            )

            // With a null icon nothing is drawn, and the text directly follows the radio.
            icon?.let {
                Icon(
                    imageVector = icon,
                    contentDescription = title,
                    modifier = Modifier.size(30.dp)
                )
            }

            // The text has no width modifier, so it takes only the width it needs, and Center
            // alignment only affects how wrapped lines line up.
            Text(
                textAlign = TextAlign.Center,
                text = title
            )
        }
    }
}

/**
 * Custom Radio button. changeDir puts the title before the radio button.
 */
@Composable
fun WaveRadioButton(
    modifier: Modifier = Modifier,
    selected: Boolean,
    title: String,
    changeDir: Boolean = false,
    isDanger: Boolean = false,
    onClick: () -> Unit = {},
) {

    val unselectedContainerColor = when (isDanger) {
        false -> CardDefaults.outlinedCardColors()
        true -> CardDefaults.outlinedCardColors(containerColor = MaterialTheme.colorScheme.errorContainer)
    }

    val selectedContainerColor = when (isDanger) {
        false -> CardDefaults.cardColors()
        true -> CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.errorContainer)
    }

    val activeColor = when (isDanger) {
        false -> MaterialTheme.colorScheme.onSurfaceVariant
        true -> MaterialTheme.colorScheme.onErrorContainer
    }

    // There is no enabled parameter here, so the card is always clickable and never dimmed.
    Card(
        modifier = modifier.clickable(onClick = onClick),
        colors = if (selected) selectedContainerColor else unselectedContainerColor,
        elevation = if (selected) CardDefaults.cardElevation() else CardDefaults.outlinedCardElevation(),
    ) {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // changeDir true puts the title before the radio, and any other value keeps the radio
            // first.
            when (changeDir) {
                true -> {
                    // weight(1f) makes the title take all the width the radio leaves over, and End
                    // alignment pushes the text against the radio that follows it.
                    Text(
                        modifier = Modifier.weight(1f),
                        textAlign = TextAlign.End,
                        text = title
                    )
                    // Unlike the other two layouts, the radio gets the same onClick as the card,
                    // so a tap on the radio is handled by the radio and a tap elsewhere by the
                    // card.
                    RadioButton(
                        selected = selected,
                        onClick = onClick,
                        colors = RadioButtonDefaults.colors(selectedColor = activeColor)
                    )
                }

                else -> {
                    RadioButton(
                        selected = selected,
                        onClick = onClick,
                        colors = RadioButtonDefaults.colors(selectedColor = activeColor)
                    )

                    // Start alignment keeps the title against the radio on its left, with spare
                    // width falling to the far end.
                    Text(
                        modifier = Modifier.weight(1f),
                        textAlign = TextAlign.Start,
                        text = title
                    )
                }
            }

        }
    }
}
