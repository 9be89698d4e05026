/*
 * Stores the three fields without range checks. The roll methods change the object in place and
 * return it, so calls can be chained, and clone gives an independent copy to roll. Day and month
 * arithmetic goes through DateConverter.
 */
package ir.pelrotro.wave.CalendarPart.core.models;

import ir.pelrotro.wave.CalendarPart.helpers.DateConverter;

/**
 * A Persian (Jalali) date; month 1 is Farvardin.
 */
public class PersianDate {
    private int year, month, dayOfMonth;

    /** Today. */
    public PersianDate() {
        PersianDate today = DateConverter.civilToPersian(new CivilDate());
        setDate(today.year, today.month, today.dayOfMonth);
    }

    public PersianDate(int year, int month, int dayOfMonth) {
        setDate(year, month, dayOfMonth);
    }

    public void setDate(int year, int month, int dayOfMonth) {
        this.year = year;
        this.month = month;
        this.dayOfMonth = dayOfMonth;
    }

    public int getYear() { return year; }
    public void setYear(int year) { this.year = year; }
    public int getMonth() { return month; }
    public void setMonth(int month) { this.month = month; }
    public int getDayOfMonth() { return dayOfMonth; }
    public void setDayOfMonth(int dayOfMonth) { this.dayOfMonth = dayOfMonth; }

    public boolean isLeapYear() {
        return DateConverter.isPersianLeapYear(year);
    }

    /** Moves by whole days across month and year ends. */
    public PersianDate rollDay(int amount, boolean up) {
        // Converting to a Julian day number and back lets the count cross month and year ends,
        // including Esfand 30 in leap years.
        PersianDate d = DateConverter.jdnToPersian(DateConverter.persianToJdn(year, month, dayOfMonth) + (up ? amount : -amount));
        setDate(d.year, d.month, d.dayOfMonth);
        return this;
    }

    /** Moves by months, wrapping the year; the day is cut to the new month's length. */
    public PersianDate rollMonth(int amount, boolean up) {
        // Months are counted from year 0, so moving past either end of a year wraps into the next
        // or previous one; floorDiv and floorMod keep negative counts right. Example: 1403/1/31
        // rolled one month down gives m = 16835, which is 1402/12, and the day becomes 29 or 30 by
        // that year's Esfand.
        int m = year * 12 + month - 1 + (up ? amount : -amount);
        year = Math.floorDiv(m, 12);
        month = Math.floorMod(m, 12) + 1;
        dayOfMonth = Math.min(dayOfMonth, DateConverter.persianMonthDays(year, month));
        return this;
    }

    public PersianDate rollYear(int amount, boolean up) {
        year += up ? amount : -amount;
        // Only the year changes; the day is cut back when Esfand 30 lands in a non-leap year.
        dayOfMonth = Math.min(dayOfMonth, DateConverter.persianMonthDays(year, month));
        return this;
    }

    public PersianDate clone() {
        return new PersianDate(year, month, dayOfMonth);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PersianDate && ((PersianDate) o).year == year
                && ((PersianDate) o).month == month && ((PersianDate) o).dayOfMonth == dayOfMonth;
    }

    @Override
    public int hashCode() {
        // Example: 1403/1/5 hashes to 14030105, so equal dates give equal hashes, as equals
        // requires.
        return (year * 100 + month) * 100 + dayOfMonth;
    }

    @Override
    public String toString() {
        return year + "/" + month + "/" + dayOfMonth;
    }
}
