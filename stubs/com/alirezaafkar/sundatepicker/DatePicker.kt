// Stands in for SunDatePicker (com.alirezaafkar.sundatepicker), which no registry serves: a dialog
// to pick a Persian (Jalali) date on year/month/day wheels, handed to the listener with the same
// day as a Gregorian Calendar.
package com.alirezaafkar.sundatepicker

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.NumberPicker
import androidx.fragment.app.DialogFragment
import ir.huri.jcal.JalaliCalendar
import ir.huri.jcal.jalaliMonthLength
import ir.huri.jcal.jalaliMonthNames
import ir.huri.jcal.jalaliToGregorian
import java.util.Calendar

class DatePicker : DialogFragment() {
    private var min = intArrayOf(1300, 1, 1)
    private var max = intArrayOf(1500, 12, 29)
    private var date = JalaliCalendar().run { intArrayOf(year, month, day) }
    private var yearFirst = false
    private var listener: DateSetListener? = null

    fun setDate(day: Int, month: Int, year: Int) { date = intArrayOf(year, month, day) }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val (year, month, day) = List(3) { NumberPicker(requireContext()) }
        year.minValue = min[0]; year.maxValue = max[0]
        month.minValue = 1; month.maxValue = 12; month.displayedValues = jalaliMonthNames.toTypedArray()
        day.minValue = 1
        fun fitDays() { day.maxValue = jalaliMonthLength(year.value, month.value) }
        year.value = date[0]; month.value = date[1]; fitDays(); day.value = date[2]
        year.setOnValueChangedListener { _, _, _ -> fitDays() }
        month.setOnValueChangedListener { _, _, _ -> fitDays() }
        val row = LinearLayout(requireContext()).apply { gravity = android.view.Gravity.CENTER }
        (if (yearFirst) listOf(year, month, day) else listOf(day, month, year)).forEach(row::addView)
        return AlertDialog.Builder(requireContext()).setView(row).setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                // a date outside minDate..maxDate is moved to the nearest end
                fun key(d: IntArray) = d[0] * 10000 + d[1] * 100 + d[2]
                var picked = intArrayOf(year.value, month.value, day.value)
                if (key(picked) < key(min)) picked = min else if (key(picked) > key(max)) picked = max
                val calendar: Calendar = jalaliToGregorian(picked[0], picked[1], picked[2])
                listener?.onDateSet(id, calendar, picked[2], picked[1], picked[0])
            }.create()
    }

    class Builder {
        private val picker = DatePicker()
        fun minDate(year: Int, month: Int, day: Int) = apply { picker.min = intArrayOf(year, month, day) }
        fun maxDate(year: Int, month: Int, day: Int) = apply { picker.max = intArrayOf(year, month, day) }
        fun date(day: Int, month: Int, year: Int) = apply { picker.setDate(day, month, year) }
        fun showYearFirst(yearFirst: Boolean) = apply { picker.yearFirst = yearFirst }
        /** All three wheels show at once, so there is no year list to close. */
        fun closeYearAutomatically(close: Boolean) = this
        fun build(listener: DateSetListener) = picker.apply { this.listener = listener }
    }
}

fun interface DateSetListener {
    fun onDateSet(id: Int, calendar: Calendar, day: Int, month: Int, year: Int)
}
