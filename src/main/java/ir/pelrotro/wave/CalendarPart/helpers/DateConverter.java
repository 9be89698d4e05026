/*
 * Every conversion passes through the Julian day number. civilToJdn and jdnToCivil handle the
 * Gregorian side. persianToJdn and jdnToPersian place Farvardin 1 of a year in March through
 * jalCal and count days from there. Month lengths, leap years and week days all derive from these
 * steps.
 */
package ir.pelrotro.wave.CalendarPart.helpers;

import ir.pelrotro.wave.CalendarPart.core.models.CivilDate;
import ir.pelrotro.wave.CalendarPart.core.models.PersianDate;

/**
 * Persian (Jalali) and Gregorian dates through the Julian day number. Persian leap years follow
 * the astronomical calendar through the table of 33-year cycle breaks.
 */
public class DateConverter {
    private static final int[] BREAKS = {-61, 9, 38, 199, 426, 686, 756, 818, 1111, 1181, 1210,
            1635, 2060, 2097, 2192, 2262, 2324, 2394, 2456, 3178};

    public static PersianDate civilToPersian(CivilDate civil) {
        return jdnToPersian(civilToJdn(civil.getYear(), civil.getMonth(), civil.getDayOfMonth()));
    }

    public static CivilDate persianToCivil(PersianDate persian) {
        return jdnToCivil(persianToJdn(persian.getYear(), persian.getMonth(), persian.getDayOfMonth()));
    }

    /** @return {leap (0 = leap year), Gregorian year, day in March of Farvardin 1} */
    private static int[] jalCal(int jy) {
        // The loop adds up leap days through the last break not above jy; afterwards jump is the
        // length of the interval that holds jy, and jp is where that interval starts.
        int gy = jy + 621, leapJ = -14, jp = BREAKS[0], jump = 0;
        for (int i = 1; i < BREAKS.length; i++) {
            int jm = BREAKS[i];
            jump = jm - jp;
            if (jy < jm) break;
            leapJ += jump / 33 * 8 + jump % 33 / 4;
            jp = jm;
        }
        int n = jy - jp;
        leapJ += n / 33 * 8 + (n % 33 + 3) / 4;
        if (jump % 33 == 4 && jump - n == 4) leapJ++;
        int leapG = gy / 4 - (gy / 100 + 1) * 3 / 4 - 150;
        int march = 20 + leapJ - leapG;
        if (jump - n < 6) n = n - jump + (jump + 4) / 33 * 33;
        int leap = ((n + 1) % 33 - 1) % 4;
        if (leap == -1) leap = 4;
        return new int[]{leap, gy, march};
    }

    public static boolean isPersianLeapYear(int year) {
        return jalCal(year)[0] == 0;
    }

    public static int persianMonthDays(int year, int month) {
        return month <= 6 ? 31 : month < 12 || isPersianLeapYear(year) ? 30 : 29;
    }

    public static long persianToJdn(int year, int month, int day) {
        int[] r = jalCal(year);
        // Days before the month are 31 each for months 1 to 6 and 30 each after that; integer
        // division makes month / 7 zero below month 7, so month 8 gives 7 * 31 - 1 = 216 = 186 +
        // 30.
        return civilToJdn(r[1], 3, r[2]) + (month - 1) * 31 - month / 7 * (month - 7) + day - 1;
    }

    public static PersianDate jdnToPersian(long jdn) {
        int gy = jdnToCivil(jdn).getYear();
        int jy = gy - 621;
        int[] r = jalCal(jy);
        // k is the day offset from Farvardin 1 of jy: k = 185 is Shahrivar 31, and 186 is the
        // first day of Mehr.
        long k = jdn - civilToJdn(gy, 3, r[2]);
        if (k >= 0) {
            if (k <= 185) return new PersianDate(jy, (int) (1 + k / 31), (int) (k % 31) + 1);
            k -= 186;
        } else {
            jy--;
            // A date before Farvardin 1 belongs to the second half of the previous year; 179
            // counts from Mehr 1 when Esfand has 29 days, and r[0] equal to 1 adds the day of a
            // 30-day Esfand.
            k += 179;
            if (r[0] == 1) k++;
        }
        return new PersianDate(jy, (int) (7 + k / 30), (int) (k % 30) + 1);
    }

    public static long civilToJdn(int year, int month, int day) {
        long y = year, m = month;
        // (m - 8) / 6 is -1 for January and February and 0 otherwise, so those two months count
        // with the year before, and (m + 9) % 12 numbers the months from March = 0.
        long d = (y + (m - 8) / 6 + 100100) * 1461 / 4 + (153 * ((m + 9) % 12) + 2) / 5 + day - 34840408;
        return d - (y + 100100 + (m - 8) / 6) / 100 * 3 / 4 + 752;
    }

    public static CivilDate jdnToCivil(long jdn) {
        long j = 4 * jdn + 139361631;
        j = j + (4 * jdn + 183187720) / 146097 * 3 / 4 * 4 - 3908;
        long i = j % 1461 / 4 * 5 + 308;
        int month = (int) (i / 153 % 12) + 1;
        // (8 - month) / 6 is 1 for January and February, undoing the same shift on the way back.
        return new CivilDate((int) (j / 1461 - 100100 + (8 - month) / 6), month, (int) (i % 153 / 5) + 1);
    }

    /** 0 = Saturday ... 6 = Friday. */
    public static int persianWeekDay(PersianDate date) {
        return (int) ((persianToJdn(date.getYear(), date.getMonth(), date.getDayOfMonth()) + 2) % 7);
    }
}
