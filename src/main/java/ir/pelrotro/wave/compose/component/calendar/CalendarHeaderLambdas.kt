/*
 * Caches the calendar header's five composable lambdas as singletons, each typed by the receiver
 * scope and the arguments its slot expects.
 */
package ir.pelrotro.wave.compose.component.calendar

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Cached composable lambdas used by the calendar header
@Suppress("ktlint:standard:property-naming")
object `ComposableSingletons$CalendarHeaderKt` {
    internal val lambda_1 = composableLambdaInstance(2037909691, false, CalendarHeaderLambda1) as Function3<RowScope, Composer, Int, Unit>
    /**
     * This is content for AnimatedContent keyed on a Boolean target state, so it receives that
     * state along with the scope.
     */
    internal val lambda_2 = composableLambdaInstance(-1745746594, false, CalendarHeaderLambda2) as Function4<AnimatedContentScope, Boolean, Composer, Int, Unit>
    internal val lambda_3 = composableLambdaInstance(469172850, false, CalendarHeaderLambda3) as Function3<RowScope, Composer, Int, Unit>
    /**
     * Lambdas four and five run in a LazyGridItemScope and also take an Int argument before the
     * Composer.
     */
    internal val lambda_4 = composableLambdaInstance(-1596624797, false, CalendarHeaderLambda4) as Function4<LazyGridItemScope, Int, Composer, Int, Unit>
    internal val lambda_5 = composableLambdaInstance(1065666394, false, CalendarHeaderLambda5) as Function4<LazyGridItemScope, Int, Composer, Int, Unit>
}
