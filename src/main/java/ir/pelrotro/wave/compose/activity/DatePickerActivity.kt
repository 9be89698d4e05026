package ir.pelrotro.wave.compose.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alirezaafkar.sundatepicker.DatePicker
import ir.pelrotro.wave.Other.Extra
import java.util.Calendar
import java.util.Locale

/** Picks a day on the Persian calendar and returns it as "date" (yyyy-MM-dd with the month counted from 0, as the app stores dates); back cancels. */
class DatePickerActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val today = Extra.Milady2Persian(true, true).split("/").map { it.toInt() }
        DatePicker.Builder().minDate(1380, 1, 1).date(today[2], today[1], today[0])
            .build { _, cal, _, _, _ ->
                val date = String.format(Locale.ENGLISH, "%d-%02d-%02d", cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH))
                setResult(RESULT_OK, Intent().putExtra("date", date))
                finish()
            }.show(supportFragmentManager, "")
    }
}
