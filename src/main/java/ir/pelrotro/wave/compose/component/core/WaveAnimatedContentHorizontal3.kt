/*
 * Negating lambda over Int, e.g. -30 gives 30 and 0 gives 0.
 */
package ir.pelrotro.wave.compose.component.core

@Suppress( "ObjectPropertyName" )
internal val WaveAnimatedContentHorizontal3 : (Int) -> Int = { -it }
