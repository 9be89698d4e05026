/*
 * Returns the negation of its Int argument, e.g. 64 returns -64.
 */
package ir.pelrotro.wave.compose.component.core

internal object WaveAnimatedContentTarget3 : (Int) -> Int {
    override fun invoke( it: Int ) = -it
}
