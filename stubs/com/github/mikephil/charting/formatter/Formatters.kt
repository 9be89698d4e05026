// Stands in for MPAndroidChart's formatters (com.github.mikephil.charting.formatter).
package com.github.mikephil.charting.formatter

import com.github.mikephil.charting.components.AxisBase
import java.text.DecimalFormat

/** The label an axis draws for a value. */
interface IAxisValueFormatter {
    fun getFormattedValue(value: Float, axis: AxisBase): String
}

/** A value as a percentage, e.g. "12 %". */
class PercentFormatter(private val format: DecimalFormat) {
    fun getFormattedValue(value: Float): String = format.format(value) + " %"
}
