// Stands in for MPAndroidChart's chart views (com.github.mikephil.charting.charts), which no
// registry serves: PieChart and BarChart draw their data, a legend and the description; a tap on a
// pie slice is reported to the OnChartValueSelectedListener.
package com.github.mikephil.charting.charts

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.github.mikephil.charting.components.ComponentBase
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.ChartData
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.sin

abstract class Chart<D : ChartData<*>>(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var data: D? = null
        set(value) { field = value; invalidate() }
    /**
     * Empty text by default here, so nothing is drawn until text is set; MPAndroidChart's
     * description shows "Description Label" by default.
     */
    var description: Description? = Description()
    val legend = Legend()
    var noDataText = "No chart data available."
    var noDataTextTypeface: Typeface? = null
    var onChartValueSelectedListener: OnChartValueSelectedListener? = null
    protected val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dp = resources.displayMetrics.density
    /** 0..1 while animateXY runs: how much of each value is drawn. */
    protected var phase = 1f

    /**
     * One phase with the longer duration drives both axes; MPAndroidChart animates its x and y
     * phases separately, each for its own duration.
     */
    fun animateXY(durationX: Int, durationY: Int) = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = maxOf(durationX, durationY).toLong()
        addUpdateListener { phase = it.animatedValue as Float; invalidate() }
    }.start()

    fun notifyDataSetChanged() = invalidate()

    /** Legend rows: label and colour. */
    protected abstract fun legendItems(data: D): List<Pair<String, Int>>

    /** Draws [data] inside [area]. */
    protected abstract fun draw(canvas: Canvas, data: D, area: RectF)

    protected fun text(style: ComponentBase?, size: Float, color: Int, typeface: Typeface?) {
        paint.style = Paint.Style.FILL
        paint.textSize = size * dp
        paint.color = color
        paint.typeface = typeface ?: style?.typeface
    }

    override fun onDraw(canvas: Canvas) {
        val d = data
        if (d == null || d.isEmpty) {
            text(null, 12f, Color.DKGRAY, noDataTextTypeface)
            paint.textAlign = Paint.Align.CENTER
            return canvas.drawText(noDataText, width / 2f, height / 2f, paint)
        }
        // the legend, wrapped into rows, goes under the chart
        text(legend, legend.textSize, legend.textColor, null)
        paint.textAlign = Paint.Align.LEFT
        val line = paint.textSize * 1.6f
        val form = paint.textSize
        val rows = mutableListOf(mutableListOf<Pair<String, Int>>())
        var x = 0f
        // Always wraps into rows, ignoring isWordWrapEnabled; MPAndroidChart's legend wraps only
        // with word wrap on, which is off by default.
        for (item in legendItems(d).filter { it.first.isNotEmpty() }) {
            val w = form * 1.5f + paint.measureText(item.first) + form
            if (x + w > width && rows.last().isNotEmpty()) { rows += mutableListOf<Pair<String, Int>>(); x = 0f }
            rows.last() += item
            x += w
        }
        var y = height - rows.size * line
        val area = RectF(0f, 0f, width.toFloat(), y - line / 2)
        for (row in rows) {
            x = 0f
            y += line
            for ((label, color) in row) {
                paint.color = color
                if (legend.form == Legend.LegendForm.CIRCLE) canvas.drawCircle(x + form / 2, y - form / 2, form / 2, paint)
                else canvas.drawRect(x, y - form, x + form, y, paint)
                paint.color = legend.textColor
                canvas.drawText(label, x + form * 1.5f, y, paint)
                x += form * 2.5f + paint.measureText(label)
            }
        }
        description?.takeIf { it.text.isNotEmpty() }?.let {
            text(it, it.textSize, it.textColor, null)
            paint.textAlign = Paint.Align.RIGHT
            canvas.drawText(it.text, area.right, area.bottom, paint)
            area.bottom -= paint.textSize * 1.5f
        }
        draw(canvas, d, area)
    }
}

class PieChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Chart<PieData>(context, attrs) {
    var isUsePercentValuesEnabled = false
    var isDrawEntryLabelsEnabled = true
    var entryLabelColor = Color.WHITE
    var entryLabelTextSize = 13f
    var entryLabelTypeface: Typeface? = null
    var centerTextTypeface: Typeface? = null
    private val oval = RectF()

    fun setUsePercentValues(enabled: Boolean) { isUsePercentValuesEnabled = enabled }
    fun setDrawEntryLabels(enabled: Boolean) { isDrawEntryLabelsEnabled = enabled }

    override fun legendItems(data: PieData) = data.dataSets[0].run { entries.mapIndexed { i, e -> (e.label ?: "") to color(i) } }

    private fun total(set: PieDataSet) = set.entries.sumOf { it.y.toDouble() }.toFloat()

    /**
     * Drawn as a full pie; MPAndroidChart's PieChart draws a centre hole by default.
     */
    override fun draw(canvas: Canvas, data: PieData, area: RectF) {
        val set = data.dataSets[0]
        val total = total(set)
        val r = minOf(area.width(), area.height()) / 2 * 0.8f
        oval.set(area.centerX() - r, area.centerY() - r, area.centerX() + r, area.centerY() + r)
        var angle = -90f
        set.entries.forEachIndexed { i, e ->
            val sweep = e.y / total * 360f * phase
            paint.style = Paint.Style.FILL
            paint.color = set.color(i)
            canvas.drawArc(oval, angle, sweep, true, paint)
            val mid = Math.toRadians((angle + sweep / 2).toDouble())
            fun at(f: Float) = floatArrayOf(oval.centerX() + r * f * cos(mid).toFloat(), oval.centerY() + r * f * sin(mid).toFloat())
            e.icon?.let { icon ->
                val (ix, iy) = at(0.65f)
                val w = icon.intrinsicWidth / 2; val h = icon.intrinsicHeight / 2
                icon.setBounds(ix.toInt() - w, iy.toInt() - h, ix.toInt() + w, iy.toInt() + h)
                icon.draw(canvas)
            }
            paint.textAlign = Paint.Align.CENTER
            if (isDrawEntryLabelsEnabled && e.label != null) {
                text(null, entryLabelTextSize, entryLabelColor, entryLabelTypeface)
                val (lx, ly) = at(0.45f)
                canvas.drawText(e.label, lx, ly, paint)
            }
            if (set.drawValues) {
                val value = if (isUsePercentValuesEnabled) e.y / total * 100 else e.y
                text(null, set.valueTextSize, set.valueTextColor, set.valueTypeface)
                val (vx, vy) = at(if (set.yValuePosition == PieDataSet.ValuePosition.OUTSIDE_SLICE) 1.15f else 0.8f)
                canvas.drawText(set.valueFormatter?.getFormattedValue(value) ?: "%.1f".format(value), vx, vy, paint)
            }
            angle += sweep
        }
    }

    /**
     * Only reports the tap: no slice is highlighted and the pie never rotates, while
     * MPAndroidChart's PieChart highlights tapped slices and rotates on drag by default.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val set = data?.dataSets?.get(0)
        val listener = onChartValueSelectedListener
        if (event.action != MotionEvent.ACTION_UP || set == null || listener == null) return set != null
        val dx = event.x - oval.centerX(); val dy = event.y - oval.centerY()
        // clockwise from the top, where the first slice starts
        var at = ((Math.toDegrees(atan2(dy, dx).toDouble()) + 90 + 360) % 360).toFloat() / 360 * total(set)
        val index = set.entries.indexOfFirst { at -= it.y; at < 0 }
        if (hypot(dx, dy) > oval.width() / 2 || index < 0) listener.onNothingSelected()
        else listener.onValueSelected(set.entries[index], Highlight(index.toFloat(), set.entries[index].y, 0))
        return true
    }
}

class BarChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Chart<BarData>(context, attrs) {
    val axisLeft = YAxis()
    val axisRight = YAxis()
    val xAxis = XAxis()
    /**
     * Stored only: the bar chart handles no touches, so it never zooms or drags, unlike
     * MPAndroidChart's, which does both by default.
     */
    var isPinchZoomEnabled = false
    var isDoubleTapToZoomEnabled = false
    private var groupSpace = 0.2f
    private var barSpace = 0.05f

    fun setPinchZoom(enabled: Boolean) { isPinchZoomEnabled = enabled }

    /** Puts the sets' bars of each x side by side, [barSpace] apart, with [groupSpace] between groups. */
    fun groupBars(fromX: Float, groupSpace: Float, barSpace: Float) {
        this.groupSpace = groupSpace
        this.barSpace = barSpace
        invalidate()
    }

    override fun legendItems(data: BarData) = data.dataSets.map { (it.label ?: "") to it.color(0) }

    override fun draw(canvas: Canvas, data: BarData, area: RectF) {
        val xs = data.dataSets.flatMap { s -> s.entries.map { it.x } }.distinct().sorted()
        val max = (data.dataSets.flatMap { s -> s.entries.map { it.y } }.maxOrNull() ?: 0f).coerceAtLeast(1f) * (1 + axisLeft.spaceTop / 100)
        // y axis labels left and right, x labels under (or over) the bars
        text(axisLeft, axisLeft.textSize, axisLeft.textColor, null)
        // Five fixed ticks from 0; labelCount and granularity are never read, whereas
        // MPAndroidChart places labels by them.
        val ticks = (0..4).map { max * it / 4 }
        val labelW = ticks.maxOf { paint.measureText(axisLeft.label(it)) } + 8
        val line = paint.textSize * 1.5f
        val plot = RectF(area.left + labelW, area.top + line, area.right - labelW, area.bottom - line)
        if (xAxis.position == XAxis.XAxisPosition.TOP) plot.offset(0f, -line / 2)
        fun yOf(v: Float) = plot.bottom - v / max * plot.height()
        for (t in ticks) {
            val y = yOf(t)
            paint.textAlign = Paint.Align.RIGHT
            text(axisLeft, axisLeft.textSize, axisLeft.textColor, null)
            canvas.drawText(axisLeft.label(t), plot.left - 4, y, paint)
            paint.textAlign = Paint.Align.LEFT
            text(axisRight, axisRight.textSize, axisRight.textColor, null)
            canvas.drawText(axisRight.label(t), plot.right + 4, y, paint)
            paint.color = Color.LTGRAY
            if (axisLeft.drawGridLines) canvas.drawLine(plot.left, y, plot.right, y, paint)
        }
        val sets = data.dataSets.size
        val groupW = sets * (data.barWidth + barSpace) + groupSpace
        val unit = plot.width() / (xs.size * groupW).coerceAtLeast(1f)
        xs.forEachIndexed { g, x ->
            val left = plot.left + g * groupW * unit + groupSpace / 2 * unit
            val center = left + (groupW - groupSpace) / 2 * unit
            paint.color = Color.LTGRAY
            if (xAxis.drawGridLines) canvas.drawLine(center, plot.top, center, plot.bottom, paint)
            text(xAxis, xAxis.textSize, xAxis.textColor, null)
            paint.textAlign = Paint.Align.CENTER
            canvas.drawText(xAxis.label(x), center, if (xAxis.position == XAxis.XAxisPosition.TOP) plot.top - line / 3 else plot.bottom + line, paint)
            data.dataSets.forEachIndexed { s, set ->
                val e = set.entries.firstOrNull { it.x == x } ?: return@forEachIndexed
                val l = left + s * (data.barWidth + barSpace) * unit
                paint.color = set.color(set.entries.indexOf(e))
                val top = yOf(e.y * phase)
                canvas.drawRect(l, top, l + data.barWidth * unit, plot.bottom, paint)
                if (set.drawValues) {
                    text(null, set.valueTextSize, set.valueTextColor, set.valueTypeface)
                    canvas.drawText(axisLeft.label(e.y), l + data.barWidth * unit / 2, top - 4, paint)
                }
            }
        }
        paint.color = Color.DKGRAY
        if (xAxis.drawAxisLine) canvas.drawLine(plot.left, plot.bottom, plot.right, plot.bottom, paint)
        if (axisLeft.drawAxisLine) canvas.drawLine(plot.left, plot.top, plot.left, plot.bottom, paint)
        if (axisRight.drawAxisLine) canvas.drawLine(plot.right, plot.top, plot.right, plot.bottom, paint)
    }
}
