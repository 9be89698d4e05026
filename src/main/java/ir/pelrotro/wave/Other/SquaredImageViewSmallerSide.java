/*
 * Measures the image as a square whose side follows the smaller measured side: the parent measure
 * runs first, then the result is replaced by a square size, capped by the maximum height when
 * height is the smaller side.
 */
package ir.pelrotro.wave.Other;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquaredImageViewSmallerSide extends AppCompatImageView {
    public SquaredImageViewSmallerSide(Context context) {
        super(context);
    }

    public SquaredImageViewSmallerSide(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int maxHeight = getMaxHeight();
        final int WIDTH = getWidth();
        final int MEASURED_WIDTH = getMeasuredWidth();
        final int MEASURED_HEIGHT = getMeasuredHeight();
        // For a 200x100 measure, the side becomes 100, or the maximum height if that is less.
        // Otherwise the side is getWidth(), the width from the last layout pass, not the new
        // measured width.
        if (MEASURED_HEIGHT < MEASURED_WIDTH)
            if (MEASURED_HEIGHT < maxHeight)
                setMeasuredDimension(MEASURED_HEIGHT, MEASURED_HEIGHT);
            else
                setMeasuredDimension(maxHeight, maxHeight);
        else
            setMeasuredDimension(WIDTH, WIDTH);
    }
}
