/*
 * Receives a copy of the day tapped in PersianCalendarView.
 */
package ir.pelrotro.wave.CalendarPart.core.interfaces;

import ir.pelrotro.wave.CalendarPart.core.models.PersianDate;

public interface OnDayClickedListener {
    void onClick(PersianDate date);
}
