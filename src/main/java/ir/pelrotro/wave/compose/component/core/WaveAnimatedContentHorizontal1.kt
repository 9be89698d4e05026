/*
 * Lambda form of the identity mapping on Int, e.g. 12 gives 12.
 */
package ir.pelrotro.wave.compose.component.core

@Suppress( "ObjectPropertyName" )
internal val WaveAnimatedContentHorizontal1 : (Int) -> Int = { it }
