/*
 * Defines four composable blocks and wraps each one in a composable lambda instance that lives as
 * long as the object, so every caller shares the same instance. Three of the blocks draw an icon
 * with a fixed content description, and one calls FabButtons inside a row. The private blocks must
 * stay declared above the wrappers. Object properties initialize from top to bottom, so a wrapper
 * built first would capture a null block.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.painterResource
import ir.pelrotro.wave.R

// Shared composable lambda instances with fixed group keys
@Suppress("UNCHECKED_CAST")
object ComposableSingletonsSearchInvoiceScreen {

    /**
     * The icon is a drawable resource, so painterResource loads it through the current context's
     * resources on each composition.
     */
    private val searchInvoiceScreenLambda1: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.ic_export_excel), "\u0627\u06a9\u0633\u0644")
    }

    private val searchInvoiceScreenLambda2: @Composable () -> Unit = {
        Icon(Icons.Filled.Search, "\u062c\u0633\u062a\u062c\u0648")
    }

    /**
     * The RowScope receiver means this block can only be invoked from inside a Row.
     */
    private val searchInvoiceScreenLambda3: @Composable RowScope.() -> Unit = {
        FabButtons()
    }

    private val searchInvoiceScreenLambda4: @Composable () -> Unit = {
        Icon(Icons.Rounded.Search, "\u062c\u0633\u062a\u062c\u0648")
    }

    /**
     * Each wrapper keeps its own group key, so the composer can tell these four groups apart.
     */
    internal val lambda1: (Composer, Int) -> Unit = composableLambdaInstance(
            key = -1188271923,
            tracked = false,
            block = searchInvoiceScreenLambda1
    ) as (Composer, Int) -> Unit

    internal val lambda2: (Composer, Int) -> Unit = composableLambdaInstance(
            key = -185092332,
            tracked = false,
            block = searchInvoiceScreenLambda2
    ) as (Composer, Int) -> Unit

    /**
     * This wrapper is cast with RowScope first, matching the receiver of
     * searchInvoiceScreenLambda3.
     */
    internal val lambda3: (RowScope, Composer, Int) -> Unit = composableLambdaInstance(
            key = 122888158,
            tracked = false,
            block = searchInvoiceScreenLambda3
    ) as (RowScope, Composer, Int) -> Unit

    internal val lambda4: (Composer, Int) -> Unit = composableLambdaInstance(
            key = -211270334,
            tracked = false,
            block = searchInvoiceScreenLambda4
    ) as (Composer, Int) -> Unit
}
