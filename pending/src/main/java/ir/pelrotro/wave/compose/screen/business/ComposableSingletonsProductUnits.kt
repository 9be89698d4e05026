/*
 * Wraps eight composable blocks, declared elsewhere in this package, into composable lambda
 * instances. Each instance is created once, when the object is first accessed, and callers then
 * reuse it. Each wrapper has its own fixed group key and tracked = false. Each is cast to the
 * plain function type that Compose calls it through: an optional leading receiver or parameter,
 * then the Composer, then an Int bitmask of changed parameters.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambda instances with fixed group keys
@Suppress("UNCHECKED_CAST")
object ComposableSingletonsProductUnits {

    /**
     * composableLambdaInstance returns a general lambda type. The cast only names the arity the
     * caller will invoke, so it must match the shape of the wrapped block or the call will fail at
     * runtime.
     */
    internal val lambda1: (Composer, Int) -> Unit = composableLambdaInstance(
            key = -555961025,
            tracked = false,
            block = productUnitsLambda1
    ) as (Composer, Int) -> Unit

    /**
     * PaddingValues comes first, which is the shape a slot has when its host passes inner padding
     * into the content.
     */
    internal val lambda2: (PaddingValues, Composer, Int) -> Unit = composableLambdaInstance(
            key = -2103630795,
            tracked = false,
            block = productUnitsLambda2
    ) as (PaddingValues, Composer, Int) -> Unit

    /**
     * The RowScope receiver means this block is invoked from inside a Row, where row-only
     * modifiers are available.
     */
    internal val lambda3: (RowScope, Composer, Int) -> Unit = composableLambdaInstance(
            key = -1570438984,
            tracked = false,
            block = productUnitsLambda3
    ) as (RowScope, Composer, Int) -> Unit

    internal val lambda4: (Composer, Int) -> Unit = composableLambdaInstance(
            key = 214496326,
            tracked = false,
            block = productUnitsLambda4
    ) as (Composer, Int) -> Unit

    internal val lambda5: (Composer, Int) -> Unit = composableLambdaInstance(
            key = -2090942349,
            tracked = false,
            block = productUnitsLambda5
    ) as (Composer, Int) -> Unit

    internal val lambda6: (Composer, Int) -> Unit = composableLambdaInstance(
            key = 275485833,
            tracked = false,
            block = productUnitsLambda6
    ) as (Composer, Int) -> Unit

    /**
     * This wrapper also has a RowScope receiver, so like lambda3 it must be invoked from a Row.
     */
    internal val lambda7: (RowScope, Composer, Int) -> Unit = composableLambdaInstance(
            key = 131065752,
            tracked = false,
            block = productUnitsLambda7
    ) as (RowScope, Composer, Int) -> Unit

    internal val lambda8: (Composer, Int) -> Unit = composableLambdaInstance(
            key = 833344956,
            tracked = false,
            block = productUnitsLambda8
    ) as (Composer, Int) -> Unit
}
