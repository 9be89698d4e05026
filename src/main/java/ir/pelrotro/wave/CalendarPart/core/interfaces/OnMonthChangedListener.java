package ir.pelrotro.wave.CalendarPart.core.interfaces;

import ir.pelrotro.wave.CalendarPart.core.models.PersianDate;

public interface OnMonthChangedListener {
    /** @param date the first day of the month now shown */
    void onChanged(PersianDate date);
}
