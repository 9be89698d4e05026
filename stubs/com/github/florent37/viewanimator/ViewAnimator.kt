// Stands in for ViewAnimator (com.github.florent37:viewanimator), which no registry serves: chains
// of view animations played with the platform's ObjectAnimator/AnimatorSet. Views added with
// andAnimate play together; thenAnimate starts the next group when this one ends.
package com.github.florent37.viewanimator

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import androidx.core.view.OneShotPreDrawListener

class ViewAnimator private constructor(private val prev: ViewAnimator?) {
    private val builders = ArrayList<AnimationBuilder>()
    private var next: ViewAnimator? = null
    private var set: AnimatorSet? = null
    internal var duration = 300L
    internal var startDelay = 0L
    internal var repeatCount = 0
    internal var interpolator: Interpolator? = null
    internal var waitForHeight = false
    internal var onStop: AnimationListener.Stop? = null

    internal fun add(views: Array<out View>) = AnimationBuilder(this, views).also { builders += it }

    internal fun then(views: Array<out View>) = ViewAnimator(this).also { next = it }.add(views)

    /** Starts the first group of the chain. */
    internal fun startChain(): ViewAnimator = prev?.startChain() ?: apply { play() }

    private fun play() {
        val first = builders.firstOrNull()?.views?.firstOrNull()
        if (waitForHeight && first != null && first.height == 0) {
            OneShotPreDrawListener.add(first) { play() }
            return
        }
        set = AnimatorSet().apply {
            playTogether(builders.flatMap { b -> b.steps.flatMap { step -> b.views.map(step) } }.onEach {
                (it as? ValueAnimator)?.repeatCount = repeatCount
            })
            setDuration(this@ViewAnimator.duration)
            setStartDelay(this@ViewAnimator.startDelay)
            this@ViewAnimator.interpolator?.let(::setInterpolator)
            addListener(object : AnimatorListenerAdapter() {
                private var canceled = false
                override fun onAnimationCancel(animation: Animator) { canceled = true }
                override fun onAnimationEnd(animation: Animator) {
                    if (canceled) return
                    onStop?.onStop()
                    next?.play()
                }
            })
            start()
        }
    }

    /** Stops the group that is playing and the rest of the chain. */
    fun cancel() {
        set?.cancel()
        next?.cancel()
    }

    companion object {
        @JvmStatic fun animate(vararg views: View) = ViewAnimator(null).add(views)
    }
}

class AnimationBuilder internal constructor(private val animator: ViewAnimator, internal val views: Array<out View>) {
    internal val steps = ArrayList<(View) -> Animator>()

    private fun property(name: String, values: FloatArray) = apply { steps += { v -> ObjectAnimator.ofFloat(v, name, *values) } }
    private fun sized(name: String, values: (View) -> FloatArray) = apply { steps += { v -> ObjectAnimator.ofFloat(v, name, *values(v)) } }
    private fun scale(vararg values: Float) = property("scaleX", values).property("scaleY", values)

    fun alpha(vararg values: Float) = property("alpha", values)
    fun rotation(vararg values: Float) = property("rotation", values)
    fun translationX(vararg values: Float) = property("translationX", values)
    fun translationY(vararg values: Float) = property("translationY", values)
    fun height(vararg values: Float) = apply {
        steps += { v ->
            ValueAnimator.ofFloat(*values).apply {
                addUpdateListener { v.layoutParams.height = (it.animatedValue as Float).toInt(); v.requestLayout() }
            }
        }
    }

    fun fadeIn() = alpha(0f, 1f)
    fun slideLeftIn() = sized("translationX") { v -> floatArrayOf(-widthOf(v), 0f) }.alpha(0f, 1f)
    fun slideTopIn() = sized("translationY") { v -> floatArrayOf(-heightOf(v), 0f) }.alpha(0f, 1f)
    fun slideBottomIn() = sized("translationY") { v -> floatArrayOf(heightOf(v), 0f) }.alpha(0f, 1f)
    fun rollIn() = sized("translationX") { v -> floatArrayOf(-widthOf(v), 0f) }.rotation(-120f, 0f).alpha(0f, 1f)
    fun bounceIn() = scale(0.3f, 1.05f, 0.9f, 1f).alpha(0f, 1f, 1f, 1f)
    fun zoomIn() = scale(0.45f, 1f).alpha(0f, 1f)
    fun zoomOut() = scale(1f, 0.3f, 0f).alpha(1f, 0f, 0f)
    fun pulse() = scale(1f, 1.1f, 1f)

    fun duration(duration: Long) = apply { animator.duration = duration }
    fun startDelay(startDelay: Long) = apply { animator.startDelay = startDelay }
    fun repeatCount(repeatCount: Int) = apply { animator.repeatCount = repeatCount }
    fun interpolator(interpolator: Interpolator) = apply { animator.interpolator = interpolator }
    fun decelerate() = interpolator(DecelerateInterpolator())
    /** Waits until the first view has been laid out (has a height) before playing. */
    fun waitForHeight() = apply { animator.waitForHeight = true }
    fun onStop(listener: AnimationListener.Stop) = apply { animator.onStop = listener }

    fun andAnimate(vararg views: View) = animator.add(views)
    fun thenAnimate(vararg views: View) = animator.then(views)
    fun start() = animator.startChain()

    // before layout a view has no size yet: slide in from a screen's width or height away
    private fun widthOf(v: View) = (if (v.width > 0) v.width else v.resources.displayMetrics.widthPixels).toFloat()
    private fun heightOf(v: View) = (if (v.height > 0) v.height else v.resources.displayMetrics.heightPixels).toFloat()
}

interface AnimationListener {
    fun interface Stop { fun onStop() }
}
