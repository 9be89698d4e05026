/*
 * Shows an optional date string as an end-aligned label. A null date shows nothing. Otherwise
 * getTitle starts from Extra.Milady2Persian's result and swaps in a fixed label when the parsed
 * date is today or tomorrow.
 */
package ir.pelrotro.wave.compose.component.event

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ir.pelrotro.wave.Other.Extra

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@Composable
fun DateItem(date: String?) {
    date?.let {
        val title = getTitle(date = it)
        Text(
            modifier = Modifier.padding(horizontal = 12.dp),
            text = title,
            textAlign = TextAlign.End,
            fontWeight = FontWeight.W400
        )
    }
}

@Composable
private fun getTitle(date: String): String {
    var title = Extra.Milady2Persian(date)
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
    // Expects three dash-separated parts with a numeric middle part; fewer parts or a non-numeric
    // month throws.
    val result = date.split("-")
    // the month part is stored zero-based
    val startDate = result[0] + "-" + (result[1].toInt() +1 )  + "-" + result[2]
    val instant = simpleDateFormat.parse(startDate)
    if(instant != null){
        val currentTime = Calendar.getInstance().apply { time = Date() }
        // Adding one day rolls the month and year, so on 31 December tomorrow is 1 January of the
        // next year.
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DATE, 1) }
        val cal = Calendar.getInstance().apply { time = instant }
        // Matching day, month and year one by one ignores the time of day.
        if (cal[Calendar.DATE] == currentTime[Calendar.DATE]
            && cal[Calendar.MONTH] == currentTime[Calendar.MONTH]
            && cal[Calendar.YEAR] == currentTime[Calendar.YEAR]
        ) {
            title = "امروز"
        } else if (
            cal[Calendar.DATE] == tomorrow[Calendar.DATE]
            && cal[Calendar.MONTH] == tomorrow[Calendar.MONTH]
            && cal[Calendar.YEAR] == tomorrow[Calendar.YEAR]
        ) {
            title = "فردا"
        }
    }
    return  title
}
