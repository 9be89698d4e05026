/*
 * Supplies the transition for animated content keyed by a Boolean: the entering content scales in
 * while the leaving content scales out at the same time, both using the default arguments of
 * scaleIn and scaleOut.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.togetherWith

@Suppress( "ObjectPropertyName" )
internal val WaveScaleAnimatedContent : AnimatedContentTransitionScope<Boolean>.() -> ContentTransform =
    { scaleIn() togetherWith scaleOut() }
