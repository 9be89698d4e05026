// Stands in for MPAndroidChart's data classes (com.github.mikephil.charting.data): entries, the
// data sets that give them colours and value styling, and the chart data holding the sets.
package com.github.mikephil.charting.data

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import com.github.mikephil.charting.formatter.PercentFormatter

open class Entry(val x: Float, val y: Float) {
    var icon: Drawable? = null
}

class PieEntry(value: Float, val label: String?) : Entry(0f, value)

class BarEntry(x: Float, y: Float) : Entry(x, y)

abstract class DataSet<T : Entry>(val entries: List<T>, val label: String?) {
    var colors: List<Int> = listOf(Color.rgb(140, 234, 255))
    var valueTextSize = 10f
    var valueTextColor = Color.BLACK
    var valueTypeface: Typeface? = null
    var drawValues = true
    /**
     * Only a PercentFormatter fits here; MPAndroidChart's data sets accept any value formatter.
     */
    var valueFormatter: PercentFormatter? = null

    fun setColors(vararg colors: Int) { this.colors = colors.toList() }
    fun setColor(color: Int) { colors = listOf(color) }
    fun color(index: Int) = colors[index % colors.size]
}

class PieDataSet(entries: List<PieEntry>, label: String?) : DataSet<PieEntry>(entries, label) {
    enum class ValuePosition { INSIDE_SLICE, OUTSIDE_SLICE }

    var yValuePosition = ValuePosition.INSIDE_SLICE
}

class BarDataSet(entries: List<BarEntry>, label: String?) : DataSet<BarEntry>(entries, label)

abstract class ChartData<T : DataSet<*>>(val dataSets: List<T>) {
    val isEmpty get() = dataSets.all { it.entries.isEmpty() }
}

class PieData(dataSet: PieDataSet) : ChartData<PieDataSet>(listOf(dataSet))

class BarData(vararg dataSets: BarDataSet) : ChartData<BarDataSet>(dataSets.toList()) {
    /** Width of one bar in x units. */
    var barWidth = 0.85f
}
