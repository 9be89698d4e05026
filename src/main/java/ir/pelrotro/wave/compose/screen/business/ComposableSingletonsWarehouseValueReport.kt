/*
 * Builds six composable blocks and wraps each one, with its own fixed group key, in a lambda
 * instance created once per object. The blocks are a bottom bar, a search sheet shown only when a
 * flag is true, an empty row slot, two search icons, and row buttons bound to a WarehouseValueVM.
 * The private blocks are declared before the wrappers because object properties initialize from
 * top to bottom, and each wrapper reads its block when it is built.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambda instances with fixed group keys
@Suppress("UNCHECKED_CAST")
object ComposableSingletonsWarehouseValueReport {

    private val warehouseValueReportLambda1: @Composable () -> Unit = {
        ValueReportBottomBar()
    }

    /**
     * The caller supplies the visibility flag. When it is false, nothing is emitted, so the sheet
     * leaves the composition and any state it remembered is discarded.
     */
    private val warehouseValueReportLambda2: @Composable (Boolean) -> Unit = { visible ->
        if (visible) {
            BottomSearchSheet()
        }
    }

    // Intentionally empty bottom bar content
    private val warehouseValueReportLambda3: @Composable RowScope.() -> Unit = {
    }

    private val warehouseValueReportLambda4: @Composable () -> Unit = {
        Icon(Icons.Filled.Search, "\u062c\u0633\u062a\u062c\u0648")
    }

    /**
     * hiltViewModel returns the WarehouseValueVM scoped to the nearest ViewModelStoreOwner.
     * Recompositions and other callers under that owner therefore get one shared instance instead
     * of a new one.
     */
    private val warehouseValueReportLambda5: @Composable RowScope.() -> Unit = {
        FabButtons(hiltViewModel<WarehouseValueVM>())
    }

    private val warehouseValueReportLambda6: @Composable () -> Unit = {
        Icon(Icons.Rounded.Search, "\u062c\u0633\u062a\u062c\u0648")
    }

    internal val lambda1: (Composer, Int) -> Unit = composableLambdaInstance(
            key = -1626045138,
            tracked = false,
            block = warehouseValueReportLambda1
    ) as (Composer, Int) -> Unit

    /**
     * The Boolean comes before the Composer and the change bitmask, matching the parameter order
     * of warehouseValueReportLambda2.
     */
    internal val lambda2: (Boolean, Composer, Int) -> Unit = composableLambdaInstance(
            key = -1256189974,
            tracked = false,
            block = warehouseValueReportLambda2
    ) as (Boolean, Composer, Int) -> Unit

    /**
     * Wrapping the empty block still gives callers a stable, non-null value to pass into a row
     * slot.
     */
    internal val lambda3: (RowScope, Composer, Int) -> Unit = composableLambdaInstance(
            key = -126894067,
            tracked = false,
            block = warehouseValueReportLambda3
    ) as (RowScope, Composer, Int) -> Unit

    internal val lambda4: (Composer, Int) -> Unit = composableLambdaInstance(
            key = -1531879831,
            tracked = false,
            block = warehouseValueReportLambda4
    ) as (Composer, Int) -> Unit

    /**
     * The RowScope receiver means this wrapper must be invoked from a Row, like the FabButtons
     * call it wraps.
     */
    internal val lambda5: (RowScope, Composer, Int) -> Unit = composableLambdaInstance(
            key = 1967562558,
            tracked = false,
            block = warehouseValueReportLambda5
    ) as (RowScope, Composer, Int) -> Unit

    internal val lambda6: (Composer, Int) -> Unit = composableLambdaInstance(
            key = 7945830,
            tracked = false,
            block = warehouseValueReportLambda6
    ) as (Composer, Int) -> Unit
}
