/*
 * Builds a centered Material 3 top bar with a back button, an optional docs button and
 * caller-supplied actions. SimpleTopBarNew only picks colors from MaterialTheme.mowjBg(true) and
 * hands everything else to SimpleTopBar. The bar is laid out left-to-right, and when a docs link
 * exists its button may wiggle depending on a Setting lookup, then opens the docs page on tap.
 */
package ir.pelrotro.wave.compose.component.core

import android.content.Intent
import android.net.Uri
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.component.core.dialog.Docs
import ir.pelrotro.wave.compose.theme.mowjBg

/**
 * docsUrl, actions and onBackClick pass through unchanged; only the color scheme differs from
 * SimpleTopBar's default.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SimpleTopBarNew(
    title: String,
    actions: @Composable RowScope.() -> Unit = {},
    docsUrl: Docs.Urls? = null,
    onBackClick: () -> Unit
) = SimpleTopBar(
    title, TopAppBarDefaults.centerAlignedTopAppBarColors(MaterialTheme.mowjBg(true)), actions,
    docsUrl = docsUrl, onBackClick = onBackClick
)

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SimpleTopBar(
    title: String,
    colors: TopAppBarColors = TopAppBarDefaults.centerAlignedTopAppBarColors(),
    actions: @Composable RowScope.() -> Unit = {},
    docsUrl: Docs.Urls? = null,
    onBackClick: () -> Unit
) {

    val context = LocalContext.current
    // Forces left-to-right so the back icon stays at the start and the actions at the end whatever
    // the ambient direction is.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        CenterAlignedTopAppBar(
            colors = colors, title = {
                AnimatedContent(title, label = "chTlt") {}
            },
            navigationIcon = {
                IconButton(onClick = { onBackClick() }) {}
            },
            actions = {
                docsUrl?.link?.apply {
                    // The key is built from the link value, so each docs link gets its own entry;
                    // a link "x" gives "docsx".
                    val docsKey = "docs$this"
                    val wiggle = Setting(context).showWizard(docsKey, false)
                    // wiggleAnimation is only called while the lookup returns true; otherwise the
                    // button stays at 0 degrees.
                    val wiggleRotate = if (wiggle) wiggleAnimation() else 0f
                    // On click, showWizard is called with true for the same key before the docs
                    // URL for this link is opened through an ACTION_VIEW intent.
                    IconButton(
                        modifier = Modifier.rotate(wiggleRotate),
                        onClick = {
                            Setting(context).showWizard(docsKey, true)
                            Intent(
                                Intent.ACTION_VIEW, Uri.parse("https://docs.app.example/?docs=$this")
                            ).apply { context.startActivity(this) }
                        }) {}
                }
                actions()
            }
        )
    }
}
