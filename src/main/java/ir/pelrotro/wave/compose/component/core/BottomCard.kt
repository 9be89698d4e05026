/*
 * BottomCard places BottomCardForNavController in a full-screen Box that aligns it to the bottom,
 * then adds back handling and a scrolling body. Several parameters are alternative names for the
 * same slot or callback. The slots are drawn one after another in the order listed, and every
 * dismiss callback runs on close; their defaults do nothing, so a caller passes only the ones it
 * uses.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Card pinned to the bottom of the screen: a title row whose arrow closes it, the content and a
 * row of floating buttons. Back closes it too.
 */
@Composable
fun BottomCard(
    fabButtons: @Composable RowScope.() -> Unit = {},
    title: @Composable () -> Unit = {},
    onDismiss: () -> Unit = {},
    onFabButtons: @Composable RowScope.() -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    onDismissRequest: () -> Unit = {},
    onExpandedChanged: () -> Unit = {},
    cardContent: @Composable ColumnScope.() -> Unit = {},
    content: @Composable ColumnScope.() -> Unit = {}
) {
    // Runs all three callbacks in this order; the back press and the title arrow both go through
    // this same lambda.
    val close = { onDismiss(); onDismissRequest(); onExpandedChanged() }
    // Intercepts the system back press for as long as the card is composed.
    BackHandler(onBack = close)
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        Card(Modifier.fillMaxWidth(), shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)) {
            // fabButtons, onFabButtons and actions share one footer row in that order. Passing
            // close as onDismiss makes the arrow behave like back.
            BottomCardForNavController(title = title, footer = { fabButtons(); onFabButtons(); actions() }, onDismiss = close) {
                // Only this inner column scrolls; the title row and the footer stay in place.
                Column(Modifier.verticalScroll(rememberScrollState())) { cardContent(); content() }
            }
        }
    }
}

/** Body of a bottom sheet route: a title row whose arrow closes it, the content and a footer row. */
@Composable
fun BottomCardForNavController(
    title: @Composable () -> Unit = {},
    footer: @Composable RowScope.() -> Unit = {},
    onDismiss: () -> Unit = {},
    update: @Composable RowScope.() -> Unit = {},
    onClose: () -> Unit = {},
    onClickBottomArrow: () -> Unit = {},
    onDismissRequest: () -> Unit = {},
    getScreenTitle: () -> String = { "" },
    contents: @Composable () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit = {}
) {
    // Children are placed 7dp apart inside 12dp of padding.
    Column(Modifier.fillMaxWidth().padding(12.dp), verticalArrangement = Arrangement.spacedBy(7.dp)) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the title all the width the arrow leaves. The title slot and
            // getScreenTitle are both drawn in one Box, one over the other.
            Box(Modifier.weight(1f)) { title(); Text(getScreenTitle()) }
            // The arrow runs onDismiss, onClose, onClickBottomArrow and onDismissRequest in that
            // order.
            IconButton(onClick = { onDismiss(); onClose(); onClickBottomArrow(); onDismissRequest() }) { BottomCardIcon() }
        }
        // contents and content are drawn one after the other without scrolling; BottomCard adds
        // its own scroll inside content.
        contents()
        content()
        // Footer items are pushed to the end edge, right in left-to-right layouts and left in
        // right-to-left ones, 7dp apart.
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(7.dp, Alignment.End)) { footer(); update() }
    }
}
