/*
 * Lays out children as an evenly divided grid of rowCount by columnCount cells, read from
 * android:rowCount and android:columnCount in the constructor (default 1 each). onLayout walks the
 * non-GONE children in order, filling each row left to right (right to left under RTL), and fits
 * each child as the largest square centered in its cell after margins. Children must carry
 * MarginLayoutParams, which the generate and check overrides guarantee.
 */
package ir.pelrotro.calculatorlibe;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class CalculatorPadLayout extends ViewGroup {

    private int mRowCount; //member variable corresponding to android:rowCount
    private int mColumnCount; //member variable corresponding to android:columnCount

    public CalculatorPadLayout(Context context) {
        this(context, null);
    }

    public CalculatorPadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalculatorPadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        int[] attrsArray = new int[] { android.R.attr.rowCount, android.R.attr.columnCount };

        // Index 0 and 1 of the TypedArray follow the order of attrsArray, so rowCount must stay
        // first and columnCount second.
        TypedArray ta = context.obtainStyledAttributes(attrs, attrsArray, defStyleAttr, 0);

        mRowCount = ta.getInt(0, 1);
        mColumnCount = ta.getInt(1, 1);

        // The TypedArray is pooled and must be recycled after the values are read.
        ta.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        final int paddingLeft = getPaddingLeft();
        final int paddingRight = getPaddingRight();
        final int paddingTop = getPaddingTop();
        final int paddingBottom = getPaddingBottom();

        // getLayoutDirection exists only from API 17, so older devices always lay out left to
        // right.
        final boolean isRtl = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && getLayoutDirection() == LAYOUT_DIRECTION_RTL);

        final int width = Math.round(right - left - paddingLeft - paddingRight);
        final int height = Math.round(bottom - top - paddingTop - paddingBottom);

        // Integer division drops the remainder, so up to mColumnCount-1 pixels (and likewise rows)
        // stay unused at the right or bottom edge.
        final int cellWidth = width / mColumnCount;
        final int cellHeight = height / mRowCount;

        int nRow = 0;
        int nCol = 0;
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                final MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

                int cTop = paddingTop + lp.topMargin + nRow * cellHeight;
                int cBottom = cTop + cellHeight - lp.topMargin - lp.bottomMargin;

                int cLeft = 0;
                if (isRtl) {
                    // Under RTL the column index is mirrored, so column 0 sits in the rightmost
                    // cell.
                    cLeft = paddingLeft + lp.leftMargin + (mColumnCount - 1 - nCol) * cellWidth;
                } else {
                    cLeft = paddingLeft + lp.leftMargin + nCol * cellWidth;
                }

                int cRight = cLeft + cellWidth - lp.leftMargin - lp.rightMargin;

                // keep each child square and centered inside its cell
                int childWidth = cRight - cLeft;
                int childHeight = cBottom - cTop;
                // Example with zero margins and a 100x80 cell: width exceeds height, so cLeft
                // moves right by 10 and cRight becomes cLeft+80, giving an 80x80 square.
                if (childWidth > childHeight) {
                    cLeft += (childWidth - childHeight) / 2;
                    cRight = cLeft + childHeight;
                    // The else branch leaves childWidth as the square side, so both branches end
                    // with childWidth equal to the final side.
                    childWidth = childHeight;
                } else {
                    cTop += ((childHeight - childWidth) / 2);
                    cBottom = cTop + childWidth;
                }
                // Remeasuring only when the size differs avoids an extra measure pass on each
                // layout.
                if (childWidth != child.getMeasuredWidth() || childWidth != child.getMeasuredHeight()) {
                    child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY));
                }

                child.layout(cLeft, cTop, cRight, cBottom);

                nCol++;
                // Example with 4 columns and 5 rows: after cell (0,3), nCol becomes 4, so nRow
                // rises to 1 and nCol wraps to 0.
                nRow += nCol / mColumnCount;
                // The row index wraps too, so children beyond rows*columns are placed again from
                // the first cell and overlap earlier ones.
                nRow = nRow % mRowCount;
                nCol = nCol % mColumnCount;
            }
        }
    }

    public int getRows() {
        return mRowCount;
    }

    public int getColumns() {
        return mColumnCount;
    }


    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Rejecting other types makes ViewGroup convert them through generateLayoutParams, so the
        // cast in onLayout cannot fail.
        return p instanceof MarginLayoutParams;
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }
}
