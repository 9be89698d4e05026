// Stands in for MPAndroidChart's chart components (com.github.mikephil.charting.components): the
// settings of a chart's description, legend and axes, read by the charts when they draw.
package com.github.mikephil.charting.components

import android.graphics.Color
import android.graphics.Typeface
import com.github.mikephil.charting.formatter.IAxisValueFormatter

open class ComponentBase {
    var typeface: Typeface? = null
    var textSize = 10f
    var textColor = Color.DKGRAY
}

class Description : ComponentBase() {
    var text = ""
}

class Legend : ComponentBase() {
    enum class LegendForm { SQUARE, CIRCLE }

    var form = LegendForm.SQUARE
    var isWordWrapEnabled = false
}

open class AxisBase : ComponentBase() {
    var drawGridLines = true
    var drawAxisLine = true
    var granularity = 1f
    var isGranularityEnabled = false
    var labelCount = 6
    var valueFormatter: IAxisValueFormatter? = null

    /** The label of [value]: the formatter's, else the number. */
    fun label(value: Float) = valueFormatter?.getFormattedValue(value, this) ?: if (value % 1 == 0f) "${value.toLong()}" else "$value"
}

class XAxis : AxisBase() {
    enum class XAxisPosition { TOP, BOTTOM }

    var position = XAxisPosition.TOP
}

class YAxis : AxisBase() {
    enum class YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }

    var position = YAxisLabelPosition.OUTSIDE_CHART
    /** Room left above the highest value, in percent of it. */
    var spaceTop = 10f
}
