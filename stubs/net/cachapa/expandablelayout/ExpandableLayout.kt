// Stands in for ExpandableLayout (net.cachapa.expandablelayout), which no registry serves: a
// FrameLayout whose height animates between 0 (collapsed) and its content's height (expanded).
// It starts collapsed unless the layout sets app:el_expanded="true" (when the app declares that attr).
package net.cachapa.expandablelayout

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import kotlin.math.roundToInt

class ExpandableLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var expanded = false
    private var fraction = 0f
    private var animator: ValueAnimator? = null

    init {
        val attr = resources.getIdentifier("el_expanded", "attr", context.packageName)
        if (attr != 0) context.obtainStyledAttributes(attrs, intArrayOf(attr)).apply { setExpanded(getBoolean(0, false), false); recycle() }
        else setExpanded(false, false)
    }

    val isExpanded get() = expanded

    fun setExpanded(expand: Boolean) = setExpanded(expand, true)

    fun setExpanded(expand: Boolean, animate: Boolean) {
        expanded = expand
        animator?.cancel()
        val target = if (expand) 1f else 0f
        if (!animate) return show(target)
        animator = ValueAnimator.ofFloat(fraction, target).apply {
            // The duration is fixed at 300 ms and the interpolator is the animator's default,
            // unlike the library, whose duration can be changed by el_duration or setDuration and
            // whose interpolator is FastOutSlowIn.
            duration = 300
            addUpdateListener { show(it.animatedValue as Float) }
            start()
        }
    }

    @JvmOverloads fun expand(animate: Boolean = true) = setExpanded(true, animate)
    @JvmOverloads fun collapse(animate: Boolean = true) = setExpanded(false, animate)
    @JvmOverloads fun toggle(animate: Boolean = true) = setExpanded(!expanded, animate)

    private fun show(f: Float) {
        fraction = f
        visibility = if (f == 0f) GONE else VISIBLE
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(measuredWidth, (measuredHeight * fraction).roundToInt())
    }
}
