// Stands in for compose-jalali-datepicker (com.gmail.hamedvakhide.compose_jalali_datepicker), which
// no registry serves: a Compose dialog with a month of Persian (Jalali) days; tapping a day selects
// it, the confirm button hands the selected date on and closes the dialog.
package com.gmail.hamedvakhide.compose_jalali_datepicker

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import ir.huri.jcal.JalaliCalendar
import ir.huri.jcal.jalaliMonthLength
import ir.huri.jcal.jalaliMonthNames
import ir.huri.jcal.jalaliToGregorian
import java.util.Calendar

@Composable
fun JalaliDatePickerDialog(
    openDialog: MutableState<Boolean>,
    initialDate: JalaliCalendar,
    onSelectDay: (JalaliCalendar) -> Unit,
    onConfirm: (JalaliCalendar) -> Unit,
    backgroundColor: Color,
    textColor: Color,
    headerColor: Color,
    selectedDayColor: Color,
    dayTextColor: Color,
    weekDayTextColor: Color,
    selectedDayTextColor: Color,
    todayBorderColor: Color,
    buttonTextColor: Color,
    dividerColor: Color,
) {
    if (!openDialog.value) return
    var selected by remember { mutableStateOf(initialDate) }
    var shown by remember { mutableStateOf(intArrayOf(initialDate.year, initialDate.month)) }
    val (year, month) = shown
    val today = remember { JalaliCalendar() }
    fun moveMonth(by: Int) { val m = year * 12 + month - 1 + by; shown = intArrayOf(m / 12, m % 12 + 1) }
    Dialog(onDismissRequest = { openDialog.value = false }) {
        Column(Modifier.background(backgroundColor, RoundedCornerShape(16.dp)).padding(12.dp)) {
            Row(Modifier.fillMaxWidth().background(headerColor, RoundedCornerShape(8.dp)), verticalAlignment = Alignment.CenterVertically) {
                TextButton({ moveMonth(-1) }) { Text("<", color = textColor) }
                Text("${jalaliMonthNames[month - 1]} $year", Modifier.weight(1f), textColor)
                TextButton({ moveMonth(1) }) { Text(">", color = textColor) }
            }
            val cells = listOf("ش", "ی", "د", "س", "چ", "پ", "ج") +
                    List(jalaliToGregorian(year, month, 1).get(Calendar.DAY_OF_WEEK) % 7) { "" } + // Saturday first
                    (1..jalaliMonthLength(year, month)).map { "$it" }
            cells.chunked(7).forEachIndexed { row, week ->
                Row(Modifier.fillMaxWidth()) {
                    for (i in 0 until 7) Box(Modifier.weight(1f).aspectRatio(1f), Alignment.Center) {
                        val day = week.getOrNull(i)?.toIntOrNull()
                        if (row == 0) Text(week[i], color = weekDayTextColor)
                        else if (day != null) {
                            val isSelected = selected.run { this.year == year && this.month == month && this.day == day }
                            val isToday = today.run { this.year == year && this.month == month && this.day == day }
                            Box(Modifier.fillMaxWidth().aspectRatio(1f).padding(2.dp)
                                .background(if (isSelected) selectedDayColor else Color.Transparent, CircleShape)
                                .border(1.dp, if (isToday) todayBorderColor else Color.Transparent, CircleShape)
                                .clickable { selected = JalaliCalendar(year, month, day); onSelectDay(selected) }, Alignment.Center
                            ) { Text("$day", color = if (isSelected) selectedDayTextColor else dayTextColor) }
                        }
                    }
                }
            }
            HorizontalDivider(color = dividerColor)
            Row(Modifier.fillMaxWidth()) {
                TextButton({ openDialog.value = false }) { Text("انصراف", color = buttonTextColor) }
                TextButton({ onConfirm(selected); openDialog.value = false }) { Text("تایید", color = buttonTextColor) }
            }
        }
    }
}
