/*
 * Holds default slot contents for a simple top bar: empty row slots, a centered semibold title,
 * and back and help icons.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material.icons.rounded.LiveHelp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

/*---------------------------
         SimpleTopBar
---------------------------*/

private var simpleTopBarLambda1: @Composable RowScope.() -> Unit = {}

/**
 * Empty by default; as a private var it can be reassigned only within this file.
 */
private var simpleTopBarLambda2: @Composable RowScope.() -> Unit = {}

/**
 * Takes the title string as the lambda argument in AnimatedContentScope, which matches the
 * per-state content lambda of AnimatedContent; W600 gives a semibold weight.
 */
private var simpleTopBarLambda3: @Composable AnimatedContentScope.(String) -> Unit = {
    Text(
        it,
        fontWeight = FontWeight.W600,
        textAlign = TextAlign.Center,
    )
}
private val simpleTopBarLambda4 = @Composable { Icon(Icons.Rounded.ArrowBack, "بازگشت") }

private var simpleTopBarLambda5 = @Composable { Icon(Icons.Rounded.LiveHelp, "Help") }
