package ir.pelrotro.wave.compose.component.calendar

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Cached composable lambda used by the month bar
@Suppress("ktlint:standard:property-naming")
object `ComposableSingletons$MonthBarKt` {
    /**
     * The only cached lambda for the month bar; its key stays fixed so the same group is reused
     * across recompositions.
     */
    internal val lambda_1 = composableLambdaInstance(-1353295604, false, MonthBarLambda1) as Function2<Composer, Int, Unit>
}
