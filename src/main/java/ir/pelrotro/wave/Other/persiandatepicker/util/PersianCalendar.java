/*
 * Extends GregorianCalendar, so one instance can also give its date in the Persian calendar.
 * getPersianDate converts this calendar's civil date, and getPersianShortDate formats that result.
 */
package ir.pelrotro.wave.Other.persiandatepicker.util;

import ir.pelrotro.wave.CalendarPart.core.models.CivilDate;
import ir.pelrotro.wave.CalendarPart.core.models.PersianDate;
import ir.pelrotro.wave.CalendarPart.helpers.DateConverter;

import java.util.GregorianCalendar;

/** A Gregorian calendar that also answers its date in the Persian calendar. */
public class PersianCalendar extends GregorianCalendar {

    public PersianDate getPersianDate() {
        return DateConverter.civilToPersian(new CivilDate(this));
    }

    /** e.g. 1403/01/05 */
    public String getPersianShortDate() {
        PersianDate p = getPersianDate();
        // Locale.ENGLISH keeps the digits Latin, and %02d pads the month and day to two digits.
        return String.format(java.util.Locale.ENGLISH, "%d/%02d/%02d", p.getYear(), p.getMonth(), p.getDayOfMonth());
    }
}
