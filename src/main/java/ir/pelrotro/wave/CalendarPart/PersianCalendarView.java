/*
 * Draws one month straight onto the Canvas in a grid of 7 by 7 equal cells. Row 0 holds the
 * week-day initials and rows 1 to 6 hold the day numbers, laid out from the right edge so that
 * Saturday is the rightmost column. shownMonth always holds day 1 of the visible month, and
 * selected holds the highlighted day. Because PersianDate is mutable, dates coming in are copied
 * and listeners get clones. Taps reach dayAt through the GestureDetector, and dayAt inverts the
 * cell arithmetic of onDraw.
 */
package ir.pelrotro.wave.CalendarPart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import ir.pelrotro.wave.CalendarPart.core.PersianCalendarHandler;
import ir.pelrotro.wave.CalendarPart.core.interfaces.OnDayClickedListener;
import ir.pelrotro.wave.CalendarPart.core.interfaces.OnMonthChangedListener;
import ir.pelrotro.wave.CalendarPart.core.models.PersianDate;
import ir.pelrotro.wave.CalendarPart.helpers.DateConverter;

/**
 * One Persian month as a grid: a row of week-day initials, then the days from Saturday (right) to
 * Friday (left). A tap on a day selects it; a horizontal fling shows the next or previous month.
 */
public class PersianCalendarView extends View {
    private final PersianCalendarHandler calendar;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestures;
    private PersianDate shownMonth, selected;
    private OnDayClickedListener dayClickedListener;
    private OnMonthChangedListener monthChangedListener;

    public PersianCalendarView(Context context) {
        this(context, null);
    }

    public PersianCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        calendar = PersianCalendarHandler.getInstance(context);
        selected = calendar.getToday();
        shownMonth = new PersianDate(selected.getYear(), selected.getMonth(), 1);
        paint.setTextAlign(Paint.Align.CENTER);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event is what lets the detector go on to receive the tap or
                // fling that follows it.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                PersianDate day = dayAt(e.getX(), e.getY());
                if (day != null) {
                    selected = day;
                    invalidate();
                    if (dayClickedListener != null) dayClickedListener.onClick(day.clone());
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                // Only a mostly horizontal fling turns the month. Then vx > 0 rolls it one month
                // up and vx < 0 one month down, on a clone, so shownMonth changes only inside
                // showMonth.
                if (Math.abs(vx) <= Math.abs(vy)) return false;
                // right to left: swiping toward the left shows the next month
                showMonth(shownMonth.clone().rollMonth(1, vx > 0));
                return true;
            }
        });
    }

    public PersianCalendarHandler getCalendar() {
        return calendar;
    }

    public void setOnDayClickedListener(OnDayClickedListener listener) {
        dayClickedListener = listener;
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        monthChangedListener = listener;
    }

    public void goToToday() {
        goToDate(calendar.getToday());
    }

    public void goToDate(PersianDate date) {
        selected = date.clone();
        showMonth(new PersianDate(date.getYear(), date.getMonth(), 1));
    }

    private void showMonth(PersianDate firstDay) {
        shownMonth = firstDay;
        invalidate();
        if (monthChangedListener != null) monthChangedListener.onChanged(firstDay.clone());
    }

    private int firstColumn() {
        return DateConverter.persianWeekDay(shownMonth);
    }

    private PersianDate dayAt(float x, float y) {
        float cw = getWidth() / 7f, ch = getHeight() / 7f;
        // row counts from the first row of days, so the header row gives -1; col counts from the
        // right edge because column 0, Saturday, is on the right.
        int row = (int) (y / ch) - 1, col = 6 - (int) (x / cw);
        // Example: with 100-pixel cells and the 1st in column 3, a tap at x = 250, y = 150 gives
        // row 0, col 4 and day 4 - 3 + 1 = 2; a tap in column 0, 1 or 2 of that row gives a day
        // below 1, and the method returns null.
        int day = row * 7 + col - firstColumn() + 1;
        if (row < 0 || day < 1 || day > DateConverter.persianMonthDays(shownMonth.getYear(), shownMonth.getMonth()))
            return null;
        return new PersianDate(shownMonth.getYear(), shownMonth.getMonth(), day);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        // The height defaults to six sevenths of the width, so cells are a little shorter than
        // they are wide, unless the parent's spec fixes another height.
        setMeasuredDimension(w, resolveSize(w * 6 / 7, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cw = getWidth() / 7f, ch = getHeight() / 7f;
        paint.setTextSize(ch * 0.4f);
        paint.setColor(Color.GRAY);
        for (int c = 0; c < 7; c++)
            canvas.drawText(PersianCalendarHandler.WEEK_DAY_NAMES[c].substring(0, 1), getWidth() - (c + 0.5f) * cw, ch * 0.65f, paint);
        int days = DateConverter.persianMonthDays(shownMonth.getYear(), shownMonth.getMonth());
        PersianDate today = calendar.getToday();
        for (int d = 1; d <= days; d++) {
            int cell = firstColumn() + d - 1;
            // Same layout as dayAt: cell 0 is the top-right day cell, cell / 7 picks the row below
            // the header, and cell % 7 picks the column counted from the right.
            float cx = getWidth() - (cell % 7 + 0.5f) * cw, cy = (cell / 7 + 1.5f) * ch;
            PersianDate date = new PersianDate(shownMonth.getYear(), shownMonth.getMonth(), d);
            if (date.equals(selected)) {
                // The selection circle is filled before the number so the digit is drawn on top of
                // it.
                paint.setColor(0x332196F3);
                canvas.drawCircle(cx, cy, Math.min(cw, ch) * 0.45f, paint);
            }
            // Today is drawn bold and any holiday, Fridays included, in red; bold is reset after
            // the loop so the shared paint starts unbolded in the next draw.
            paint.setFakeBoldText(date.equals(today));
            paint.setColor(calendar.isHoliday(date) ? Color.RED : Color.BLACK);
            canvas.drawText(String.valueOf(d), cx, cy + paint.getTextSize() / 3, paint);
        }
        paint.setFakeBoldText(false);
    }
}
