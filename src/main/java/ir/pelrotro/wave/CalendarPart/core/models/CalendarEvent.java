package ir.pelrotro.wave.CalendarPart.core.models;

/**
 * An event shown on a calendar day; holidays are drawn in the holiday colour.
 */
public class CalendarEvent {
    private final PersianDate date;
    private final String title;
    private final boolean holiday;

    public CalendarEvent(PersianDate date, String title, boolean holiday) {
        this.date = date;
        this.title = title;
        this.holiday = holiday;
    }

    public PersianDate getDate() { return date; }
    public String getTitle() { return title; }
    public boolean isHoliday() { return holiday; }
}
