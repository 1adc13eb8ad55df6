/*
 * Draws a TextProgressBar under Robolectric onto a canvas that records the last drawText call. It
 * then checks the label, its paint colour and that the measured text bounds sit exactly on the
 * bar's centre. One test covers the default label from all three constructors. The other checks
 * that setText marks the bar dirty and that a new label and colour show on the next draw.
 */
package com.telbenex.launcher.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Native graphics, so that text bounds come from the real font. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextProgressBarTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Keeps the last text drawn on it, where and with which paint. */
    private static final class RecordingCanvas extends Canvas {
        String text;
        float x;
        float y;
        Paint paint;

        RecordingCanvas() {
            // The backing bitmap matches the 300x40 layout that draw gives the bar.
            super(Bitmap.createBitmap(300, 40, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawText(final String text, final float x, final float y, final Paint paint) {
            this.text = text;
            this.x = x;
            this.y = y;
            this.paint = paint;
            // Still passes the call on, so the text is really rendered as well as recorded.
            super.drawText(text, x, y, paint);
        }
    }

    /** Lays the bar out at 300x40 and draws it. */
    private static RecordingCanvas draw(final TextProgressBar bar) {
        bar.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 300, 40);
        final RecordingCanvas canvas = new RecordingCanvas();
        bar.draw(canvas);
        return canvas;
    }

    /** The text's bounds, centred on the bar's centre. */
    private static void assertCentred(final RecordingCanvas canvas) {
        final Rect bounds = new Rect();
        canvas.paint.getTextBounds(canvas.text, 0, canvas.text.length(), bounds);
        // Guards the centring check: the text must have ink and rise above the baseline, or its
        // bounds would prove nothing.
        assertTrue(bounds.toString(), bounds.width() > 0 && bounds.top < 0);
        // The bar's centre is 150,20. If the bounds' centerX is 40 and centerY is -8, then x must
        // be 110 and the baseline y must be 28, with zero tolerance.
        assertEquals(150 - bounds.centerX(), canvas.x, 0f);
        assertEquals(20 - bounds.centerY(), canvas.y, 0f);
    }

    @Test
    public void drawsTheResourceLabelCentredInWhite() {
        final TextProgressBar[] bars = {
                new TextProgressBar(context),
                new TextProgressBar(context, Robolectric.buildAttributeSet().build()),
                new TextProgressBar(context, Robolectric.buildAttributeSet().build(), 0),
        };
        for (final TextProgressBar bar : bars) {
            final RecordingCanvas canvas = draw(bar);
            assertEquals("Downloading…", canvas.text);
            assertEquals(Color.WHITE, canvas.paint.getColor());
            assertCentred(canvas);
        }
    }

    @Test
    public void nextDrawShowsTheNewLabelInTheNewColour() {
        final TextProgressBar bar = new TextProgressBar(context);
        draw(bar);
        // Starts from a clean state, so the next check proves that setText itself asked for the
        // redraw.
        assertFalse(bar.isDirty());
        bar.setText("42%");
        assertTrue("setText asks for a redraw", bar.isDirty());
        // No dirty check follows; the colour change is only checked through the next draw.
        bar.setTextColor(Color.RED);
        final RecordingCanvas canvas = draw(bar);
        assertEquals("42%", canvas.text);
        assertEquals(Color.RED, canvas.paint.getColor());
        assertCentred(canvas);
    }
}
