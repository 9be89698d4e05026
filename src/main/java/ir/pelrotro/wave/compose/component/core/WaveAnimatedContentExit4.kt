/*
 * Returns its Int argument as is, e.g. 25 gives 25.
 */
package ir.pelrotro.wave.compose.component.core

internal object WaveAnimatedContentExit4 : (Int) -> Int {
    override fun invoke( it: Int ) = it
}
