package ir.pelrotro.wave.compose.util

import org.junit.Assert.assertArrayEquals
import org.junit.Test

class GregorianToJalaliTest {
    @Test
    fun convertsBothWaysAcrossNewYearAndLeapDays() {
        // Nowruz 1403 fell on 20 March 2024; 1403 is a leap year, so its last day is Esfand 30.
        assertArrayEquals(intArrayOf(1403, 1, 1), gregorianToJalali(2024, 3, 20))
        assertArrayEquals(intArrayOf(1403, 12, 30), gregorianToJalali(2025, 3, 20))
        assertArrayEquals(intArrayOf(1402, 12, 29), gregorianToJalali(2024, 3, 19))
        assertArrayEquals(intArrayOf(2024, 2, 29), jalaliToGregorian(1402, 12, 10))
        assertArrayEquals(intArrayOf(2025, 3, 21), jalaliToGregorian(1404, 1, 1))
    }
}
