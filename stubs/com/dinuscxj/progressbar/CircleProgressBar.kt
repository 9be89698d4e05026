// Stands in for CircleProgressBar (com.dinuscxj.progressbar), which no registry serves: a ring that
// fills clockwise to progress/100, shaded from the start to the end colour, with the percentage inside.
package com.dinuscxj.progressbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View

/**
 * Unlike the library, which reads its colours, stroke and style from layout attributes, this stub
 * reads none from attrs, so the colours stay green until set in code.
 */
class CircleProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var progress = 0
        set(value) { field = value; invalidate() }
    var progressStartColor = Color.parseColor("#4CAF50")
        set(value) { field = value; invalidate() }
    var progressEndColor = Color.parseColor("#4CAF50")
        set(value) { field = value; invalidate() }

    override fun onDraw(canvas: Canvas) {
        val stroke = minOf(width, height) / 10f
        val cx = width / 2f; val cy = height / 2f; val r = minOf(cx, cy) - stroke / 2
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = stroke
        paint.shader = null
        paint.color = Color.LTGRAY
        canvas.drawCircle(cx, cy, r, paint)
        paint.shader = SweepGradient(cx, cy, progressStartColor, progressEndColor)
        canvas.save()
        canvas.rotate(-90f, cx, cy)
        canvas.drawArc(cx - r, cy - r, cx + r, cy + r, 0f, 360f * progress.coerceIn(0, 100) / 100, false, paint)
        canvas.restore()
        paint.shader = null
        paint.style = Paint.Style.FILL
        paint.color = progressEndColor
        paint.textSize = r / 2
        paint.textAlign = Paint.Align.CENTER
        canvas.drawText("$progress%", cx, cy - (paint.ascent() + paint.descent()) / 2, paint)
    }
}
