/*
 * Negates an Int, e.g. 40 returns -40 and -40 returns 40.
 */
package ir.pelrotro.wave.compose.component.core

internal object WaveAnimatedContentExit2 : (Int) -> Int {
    override fun invoke( it: Int ) = -it
}
