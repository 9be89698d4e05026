/*
 * A no-op function value: calling it does nothing and returns Unit.
 */
package ir.pelrotro.wave.compose.component.core

@Suppress( "ObjectPropertyName" )
internal val RotateAnimationLambda : () -> Unit = {}
