/*
 * Checks conversion between Persian and Gregorian dates in DateConverter and the related helpers
 * in Extra. civil() and persian() turn conversion results into strings for easy comparison. The
 * second test walks every day from 1990 up to 2040 by Julian day number, checking that each day
 * converts back unchanged and that rolling the day before forward by one lands on it. The third
 * test covers the stored date format, whose months count from zero.
 */
package ir.pelrotro.wave.legacy

import ir.pelrotro.wave.CalendarPart.core.models.CivilDate
import ir.pelrotro.wave.CalendarPart.core.models.PersianDate
import ir.pelrotro.wave.CalendarPart.helpers.DateConverter
import ir.pelrotro.wave.Other.Extra
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PersianDateTest {
    /**
     * Parts are joined without zero padding, as in "2021-3-20".
     */
    private fun civil(y: Int, m: Int, d: Int) = DateConverter.persianToCivil(PersianDate(y, m, d)).let { "${it.year}-${it.month}-${it.dayOfMonth}" }
    /**
     * PersianDate's text form is year/month/day without padding, as the checks below expect.
     */
    private fun persian(y: Int, m: Int, d: Int) = DateConverter.civilToPersian(CivilDate(y, m, d)).toString()

    @Test
    fun newYearsAndLeapYearEnds() {
        assertEquals("2021-3-20", civil(1399, 12, 30)) // 1399 is a leap year
        assertEquals("2021-3-21", civil(1400, 1, 1))
        assertEquals("2022-3-20", civil(1400, 12, 29))
        assertEquals("2024-3-19", civil(1402, 12, 29))
        assertEquals("2024-3-20", civil(1403, 1, 1))
        assertEquals("2025-3-20", civil(1403, 12, 30)) // 1403 is a leap year
        assertEquals("1404/1/1", persian(2025, 3, 21))
        assertEquals("1403/7/1", persian(2024, 9, 22)) // first 30-day month
        assertEquals("1378/10/11", persian(2000, 1, 1))
        assertEquals("1402/12/10", persian(2024, 2, 29)) // Gregorian leap day
        // kabiseShamsi marks the Persian leap years.
        assertTrue(Extra.kabiseShamsi(1399) && Extra.kabiseShamsi(1403) && Extra.kabiseShamsi(1408))
        assertFalse(Extra.kabiseShamsi(1400) || Extra.kabiseShamsi(1404))
        // getMonthDays(month, leap): the last month has 30 days in a leap year and 29 otherwise,
        // and month 6 has 31.
        assertEquals(30, Extra.getMonthDays(12, true))
        assertEquals(29, Extra.getMonthDays(12, false))
        assertEquals(31, Extra.getMonthDays(6, false))
    }

    @Test
    fun everyDayRoundTripsAndRollsOverMonthEnds() {
        // A Julian day number counter; the loop covers about 50 years, one day per round.
        var jdn = DateConverter.civilToJdn(1990, 1, 1)
        // The day before the start serves as the first previous day.
        var last = DateConverter.jdnToPersian(jdn - 1)
        while (jdn < DateConverter.civilToJdn(2040, 1, 1)) {
            val p = DateConverter.jdnToPersian(jdn)
            // Persian to day number must undo day number to Persian.
            assertEquals(jdn, DateConverter.persianToJdn(p.year, p.month, p.dayOfMonth))
            // Rolls a copy of the previous day forward by one, which must match the day converted
            // directly.
            assertEquals(p, last.clone().rollDay(1, true))
            last = p
            jdn++
        }
        // Rolling forward from the last day of a leap year starts the next year.
        assertEquals(PersianDate(1404, 1, 1), PersianDate(1403, 12, 30).rollDay(1, true))
        // With false, rollDay moves backward, from the first day of a year to the last day of a
        // year that is not leap.
        assertEquals(PersianDate(1402, 12, 29), PersianDate(1403, 1, 1).rollDay(1, false))
        // Rolling the year from day 30 of the last month into a year that is not leap clamps the
        // day to 29.
        assertEquals(PersianDate(1404, 12, 29), PersianDate(1403, 12, 30).rollYear(1, true))
    }

    @Test
    fun storedDatesUseZeroBasedMonths() {
        // 20 March 2024 is stored as 2024-02-20 and is Nowruz 1403
        assertEquals("1403/01/01", Extra.Milady2Persian("2024-02-20"))
        // These flags return only the month, with zero padding.
        assertEquals("01", Extra.Milady2Persian("2024-02-20", false, true, false))
        // Persian digits are accepted, and month 1 comes back as stored month 02.
        assertEquals("2024-02-20", Extra.Persian2Milady("۱۴۰۳/۱/۱", -1))
        assertEquals("2025-02-20", Extra.toStored(PersianDate(1403, 12, 30)))
        // Null gives an empty string instead of throwing.
        assertEquals("", Extra.Milady2Persian(null as String?))
    }
}
