package ir.pelrotro.wave.CalendarPart.core.models

import java.util.Calendar

/**
 * A Gregorian date with a one-based month (1 = January).
 */
class CivilDate(var year: Int, var month: Int, var dayOfMonth: Int) {

    constructor(calendar: Calendar) : this(
        calendar.get(Calendar.YEAR),
        calendar.get(Calendar.MONTH) + 1,
        calendar.get(Calendar.DAY_OF_MONTH)
    )

    /** Today. */
    constructor() : this(Calendar.getInstance())

    /**
     * With [storedForm] the date is written the way the database keeps it: the month zero-based
     * (Calendar.MONTH) and month and day padded to two digits, e.g. 2024-02-05 for 5 March 2024.
     * Otherwise the plain one-based date, e.g. 2024/3/5.
     */
    fun getString(storedForm: Boolean, splitter: String = "/"): String =
        if (storedForm) "%d%s%02d%s%02d".format(year, splitter, month - 1, splitter, dayOfMonth)
        else "$year$splitter$month$splitter$dayOfMonth"

}
