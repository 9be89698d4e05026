/*
 * Holds the week-day and month names, today's date and a fixed table of holidays keyed by month
 * and day. It answers holiday checks for PersianCalendarView using DateConverter's week-day
 * numbering.
 */
package ir.pelrotro.wave.CalendarPart.core;

import android.content.Context;

import ir.pelrotro.wave.CalendarPart.core.models.CalendarEvent;
import ir.pelrotro.wave.CalendarPart.core.models.PersianDate;
import ir.pelrotro.wave.CalendarPart.helpers.DateConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Names, today and the official solar-calendar holidays for the calendar view.
 */
public class PersianCalendarHandler {
    /**
     * Created on the first getInstance call; the context argument is not stored.
     */
    private static PersianCalendarHandler instance;

    /**
     * Index 0 is Saturday, matching the numbering of DateConverter.persianWeekDay.
     */
    public static final String[] WEEK_DAY_NAMES = {"شنبه", "یکشنبه", "دوشنبه", "سه‌شنبه", "چهارشنبه", "پنجشنبه", "جمعه"};
    public static final String[] MONTH_NAMES = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};
    // month, day, title: the fixed official holidays of the Persian calendar
    private static final Object[][] OFFICIAL = {
            {1, 1, "عید نوروز"}, {1, 2, "عید نوروز"}, {1, 3, "عید نوروز"}, {1, 4, "عید نوروز"},
            {1, 12, "روز جمهوری اسلامی"}, {1, 13, "روز طبیعت"}, {3, 14, "رحلت امام خمینی"},
            {3, 15, "قیام ۱۵ خرداد"}, {11, 22, "پیروزی انقلاب اسلامی"}, {12, 29, "روز ملی شدن صنعت نفت"}};

    private PersianCalendarHandler() {
    }

    public static PersianCalendarHandler getInstance(Context context) {
        if (instance == null) instance = new PersianCalendarHandler();
        return instance;
    }

    public PersianDate getToday() {
        return new PersianDate();
    }

    public String getWeekDayName(PersianDate date) {
        return WEEK_DAY_NAMES[DateConverter.persianWeekDay(date)];
    }

    public List<CalendarEvent> getOfficialEventsForDay(PersianDate day) {
        List<CalendarEvent> events = new ArrayList<>();
        // Only month and day are compared, so each entry repeats every year: month 1 day 1 gives
        // one event, and a day not in the table gives an empty list.
        for (Object[] e : OFFICIAL)
            if ((int) e[0] == day.getMonth() && (int) e[1] == day.getDayOfMonth())
                events.add(new CalendarEvent(day.clone(), (String) e[2]));
        return events;
    }

    /** Fridays and official holidays. */
    public boolean isHoliday(PersianDate day) {
        // Week day 6 is Friday in DateConverter's numbering.
        return DateConverter.persianWeekDay(day) == 6 || !getOfficialEventsForDay(day).isEmpty();
    }
}
