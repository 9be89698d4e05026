// Stands in for JalaliCalendar (ir.huri.jcal), which no registry serves: today's date in the
// Persian (Jalali) calendar, plus the Jalali <-> Gregorian conversion the date-picker stand-ins use.
package ir.huri.jcal

import java.util.Calendar
import java.util.GregorianCalendar

class JalaliCalendar internal constructor(val year: Int, val month: Int, val day: Int) {
    constructor() : this(GregorianCalendar().toJalali())
    private constructor(date: IntArray) : this(date[0], date[1], date[2])
}

/** (year, month 1-12, day) in the Jalali calendar; its 33-year leap rule holds for 1178-1633 AP. */
internal fun Calendar.toJalali(): IntArray {
    val gy = get(Calendar.YEAR); val gm = get(Calendar.MONTH)
    val gy2 = if (gm > 1) gy + 1 else gy
    var days = 355666 + 365 * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + get(Calendar.DAY_OF_MONTH) +
            intArrayOf(0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334)[gm]
    var jy = -1595 + 33 * (days / 12053)
    days %= 12053
    jy += 4 * (days / 1461)
    days %= 1461
    if (days > 365) { jy += (days - 1) / 365; days = (days - 1) % 365 }
    return if (days < 186) intArrayOf(jy, 1 + days / 31, 1 + days % 31) else intArrayOf(jy, 7 + (days - 186) / 30, 1 + (days - 186) % 30)
}

/** The Gregorian date of Jalali year/month/day: 1 Farvardin falls between 19 and 22 March. */
internal fun jalaliToGregorian(year: Int, month: Int, day: Int) = GregorianCalendar(year + 621, Calendar.MARCH, 19).apply {
    while (toJalali()[1] != 1) add(Calendar.DATE, 1)
    add(Calendar.DATE, (month - 1) * 31 - maxOf(0, month - 7) + day - 1)
}

internal fun jalaliMonthLength(year: Int, month: Int) =
    if (month <= 6) 31 else if (month <= 11 || jalaliToGregorian(year, 12, 30).toJalali()[1] == 12) 30 else 29

internal val jalaliMonthNames = listOf("فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور", "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند")
