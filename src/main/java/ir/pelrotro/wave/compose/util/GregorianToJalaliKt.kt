package ir.pelrotro.wave.compose.util

/**
 * Converts from Gregorian date to Jalali (Persian/Shamsi) date.
 *
 * @param gy Gregorian year
 * @param gm Gregorian month (1–12)
 * @param gd Gregorian day (1–31)
 * @return  an [IntArray] with year, month, day in Jalali calendar
 *
 */
fun gregorianToJalali(gy: Int, gm: Int, gd: Int): IntArray {
    val gdm = intArrayOf(0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334)
    val gy2 = if (gm > 2) gy + 1 else gy
    // Counts days from a fixed epoch; gy2 moves the leap-day count forward once the date is past
    // February.
    var days = 355666 + 365 * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + gd + gdm[gm - 1]
    // Jalali years run in 33-year cycles of 12053 days, then 4-year blocks of 1461 days.
    var jy = -1595 + 33 * (days / 12053)
    days %= 12053
    jy += 4 * (days / 1461)
    days %= 1461
    if (days > 365) {
        jy += ((days - 1) / 365)
        days = (days - 1) % 365
    }
    val jm: Int
    val jd: Int
    // The first six Jalali months have 31 days (186 in all) and the rest 30.
    if (days < 186) {
        jm = 1 + days / 31
        jd = 1 + (days % 31)
    } else {
        jm = 7 + (days - 186) / 30
        jd = 1 + (days - 186) % 30
    }
    return intArrayOf(jy, jm, jd)
}

/**
 * Converts from Jalali (Persian/Shamsi) date to Gregorian date.
 *
 * @param jy Jalali year
 * @param jm Jalali month (1–12)
 * @param jd Jalali day (1–31)
 * @return  an [IntArray] with year, month, day in Gregorian calendar
 */
fun jalaliToGregorian(jy: Int, jm: Int, jd: Int): IntArray {
    val jyAdjusted = jy + 1595
    // Counts days from the fixed epoch: 8 leap days per 33-year cycle, plus whole months before
    // jm.
    var days = -355668 + (365 * jyAdjusted) + ((jyAdjusted / 33) * 8) + ((jyAdjusted % 33 + 3) / 4) + jd +
            if (jm < 7) (jm - 1) * 31 else ((jm - 7) * 30) + 186

    // 146097 days is 400 Gregorian years; the 36524-day and 1461-day steps peel off centuries and
    // 4-year blocks.
    var gy = 400 * (days / 146097)
    days %= 146097
    if (days > 36524) {
        gy += 100 * ((days - 1) / 36524)
        days = (days - 1) % 36524
        if (days >= 365) days++
    }

    gy += 4 * (days / 1461)
    days %= 1461

    if (days > 365) {
        gy += ((days - 1) / 365)
        days = (days - 1) % 365
    }
    days++

    val isLeap = ((gy % 4 == 0) && (gy % 100 != 0)) || (gy % 400 == 0)
    val gdm = intArrayOf(0, 31, if (isLeap) 29 else 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31)

    var gm = 0
    // gdm[0] is 0, so the loop starts at month 1 and leaves gm as the 1-based month.
    while (gm < 13 && days > gdm[gm]) {
        days -= gdm[gm]
        gm++
    }

    return intArrayOf(gy, gm, days)
}
