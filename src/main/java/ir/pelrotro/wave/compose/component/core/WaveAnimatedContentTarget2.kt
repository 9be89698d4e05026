/*
 * Negates the given Int, e.g. 3 returns -3 and -3 returns 3.
 */
package ir.pelrotro.wave.compose.component.core

internal object WaveAnimatedContentTarget2 : (Int) -> Int {
    override fun invoke( it: Int ) = -it
}
