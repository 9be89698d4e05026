/*
 * Pairs a day with a title; PersianCalendarHandler creates one for each table holiday that falls
 * on a given day.
 */
package ir.pelrotro.wave.CalendarPart.core.models;

/**
 * An event of a calendar day.
 */
public class CalendarEvent {
    private final PersianDate date;
    private final String title;

    public CalendarEvent(PersianDate date, String title) {
        this.date = date;
        this.title = title;
    }

    public PersianDate getDate() { return date; }
    public String getTitle() { return title; }
}
