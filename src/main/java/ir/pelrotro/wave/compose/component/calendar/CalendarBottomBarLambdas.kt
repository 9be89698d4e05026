/*
 * Holds the calendar bottom bar's nine composable lambdas as object-level singletons. Each one is
 * created once, and the same instance is reused on every composition instead of allocating a new
 * lambda.
 */
package ir.pelrotro.wave.compose.component.calendar

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Cached composable lambdas used by the calendar bottom bar
@Suppress("ktlint:standard:property-naming")
object `ComposableSingletons$CalendarBottomBarKt` {
    /**
     * Each entry wraps its block with a fixed integer key and tracked set to false. It is then
     * cast to the (Composer, Int) -> Unit shape that composable functions without parameters take.
     */
    internal val lambda_1 = composableLambdaInstance(1370207706, false, CalendarBottomBarLambda1) as Function2<Composer, Int, Unit>
    internal val lambda_2 = composableLambdaInstance(1738919517, false, CalendarBottomBarLambda2) as Function2<Composer, Int, Unit>
    internal val lambda_3 = composableLambdaInstance(-2091790010, false, CalendarBottomBarLambda3) as Function2<Composer, Int, Unit>
    internal val lambda_4 = composableLambdaInstance(-624444730, false, CalendarBottomBarLambda4) as Function2<Composer, Int, Unit>
    internal val lambda_5 = composableLambdaInstance(5604191, false, CalendarBottomBarLambda5) as Function2<Composer, Int, Unit>
    internal val lambda_6 = composableLambdaInstance(127472674, false, CalendarBottomBarLambda6) as Function2<Composer, Int, Unit>
    internal val lambda_7 = composableLambdaInstance(520582582, false, CalendarBottomBarLambda7) as Function2<Composer, Int, Unit>
    internal val lambda_8 = composableLambdaInstance(1289172642, false, CalendarBottomBarLambda8) as Function2<Composer, Int, Unit>
    internal val lambda_9 = composableLambdaInstance(1208941763, false, CalendarBottomBarLambda9) as Function2<Composer, Int, Unit>
}
