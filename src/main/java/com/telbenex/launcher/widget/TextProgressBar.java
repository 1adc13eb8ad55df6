/*
 * A ProgressBar that draws one line of text centered over the bar, on top of the bar's own
 * drawing. The text starts as a string resource and the paint starts white and sans-serif, both
 * set once at construction; setText and setTextColor change them and request a redraw.
 */
package com.telbenex.launcher.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import com.telbenex.launcher.theme.base.R;

public class TextProgressBar extends ProgressBar {
    private String text;
    private Paint paint;
    /**
     * Static and read only in init, so it sets the text size when each bar is constructed.
     */
    private static int textSizeSp = 17;

    public TextProgressBar(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public TextProgressBar(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextProgressBar(final Context context) {
        super(context);
        init();
    }

    private void init() {

        // Converts sp to pixels; with a scaled density of 2, 17 sp becomes 34 px, truncated by the
        // cast.
        int textSize = (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp, getResources().getDisplayMetrics());

        text = getResources().getString(R.string.launcher_guide_downloading);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.SANS_SERIF);
        paint.setARGB(255, 255, 255, 255);

    }

    @Override
    protected synchronized void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        Rect rect = new Rect();
        paint.getTextBounds(this.text, 0, text.length(), rect);
        // Text bounds are measured from the drawing origin, so subtracting the box's center puts
        // that center at the view's center.
        final int x = (getWidth() / 2) - rect.centerX();
        // This is the baseline: with a height of 40 and bounds from -12 to 0, centerY is -6, so y
        // is 26.
        final int y = (getHeight() / 2) - rect.centerY();
        canvas.drawText(this.text, x, y, this.paint);
    }

    /**
     * Shares the instance lock with onDraw.
     */
    public synchronized void setText(final String text) {
        this.text = text;
        drawableStateChanged();
        invalidate();
    }

    public void setTextColor(final int color) {
        // Replaces the whole ARGB value, alpha included.
        paint.setColor(color);
        drawableStateChanged();
        invalidate();
    }

}
