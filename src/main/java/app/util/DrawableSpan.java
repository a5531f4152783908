/*
 * Draws a drawable in place of a run of text, at the drawable's intrinsic size. getSize reports
 * the drawable width as the advance and, when given font metrics, rewrites them so the line makes
 * room for the drawable. draw then places the drawable's top relative to the baseline, using the
 * same alignment code.
 */
package app.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

/**
 * A ReplacementSpan which displays an arbitrary Drawable instance
 */
public final class DrawableSpan extends ReplacementSpan {

    /**
     * The drawable to draw
     */
    @NonNull
    public final Drawable drawable;

    /**
     * The vertical alignment to display the drawable with respect to the text:
     * 0 font top, 1 ascent, 2 center, 3 baseline, 4 descent, 5 font bottom.
     */
    public final int alignment;

    /**
     * Constructs and initializes a drawable span.
     *
     * @param drawable  The drawable to display
     * @param alignment The vertical alignment to display drawable with respect to text
     */
    public DrawableSpan(@NonNull Drawable drawable, int alignment) {
        super();
        Preconditions2.checkNotNull(drawable, "drawable");

        this.drawable = drawable;
        this.alignment = alignment;
        // Intrinsic sizes are -1 for drawables without one, so they are clamped to 0; getSize and
        // draw both read these bounds.
        drawable.setBounds(0, 0, Math.max(0, drawable.getIntrinsicWidth()), Math.max(0, drawable.getIntrinsicHeight()));
    }

    @Override
    public final void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = drawable;
        Rect rect = b.getBounds();
        FontMetricsInt fm = paint.getFontMetricsInt();
        // d is the drawable's top edge in canvas coordinates, derived from the baseline y; with
        // alignment 3, y = 50 and a 20 px drawable, d = 30, so the drawable's bottom sits on the
        // baseline.
        int d;

        switch (alignment) {
            case 0:
                d = fm.top + y;
                break;

            case 1:
                d = fm.ascent + y;
                break;

            case 2:
                // Centres on the text: ascent -28 and descent 8 put the text centre 10 above the
                // baseline, so with y = 50 and height 20, d = 40 - 10 = 30.
                d = (fm.descent + fm.ascent) / 2 + y - rect.height() / 2;
                break;

            case 3:
                d = y - rect.height();
                break;

            case 4:
                d = y + fm.descent - rect.height();
                break;

            case 5:
                d = y + fm.bottom - rect.height();
                break;

            // An alignment outside 0 to 5 draws at the canvas top.
            default:
                d = 0;
        }

        // save and restore keep the translation from affecting later drawing on the same canvas.
        canvas.save();
        canvas.translate(x, d);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public final int getSize(@NonNull Paint paint,
                             CharSequence text,
                             int start,
                             int end,
                             FontMetricsInt fm) {
        Drawable b = drawable;
        Rect rect = b.getBounds();

        FontMetricsInt fmPaint = paint.getFontMetricsInt();

        // fm is null when only the width is wanted; otherwise the values written here become the
        // line metrics, and an alignment outside 0 to 5 leaves them unchanged.
        if (fm != null) {
            switch (alignment) {
                case 1:
                    fm.ascent = fm.top = 0;
                    fm.bottom = fm.descent = rect.height() + fmPaint.ascent;
                    break;

                case 2: {
                    final int drawableHalfHeight = rect.height() / 2;
                    final int textCenter = (fmPaint.descent + fmPaint.ascent) / 2;
                    fm.top = fm.ascent = textCenter - drawableHalfHeight;
                    fm.bottom = fm.descent = textCenter + drawableHalfHeight;
                    break;
                }

                // Baseline alignment reserves the full height above the baseline and nothing below
                // it: height 20 gives ascent -20 and descent 0.
                case 3: {
                    final int height = rect.height();
                    fm.top = fm.ascent = -height;
                    fm.descent = fm.bottom = 0;
                    break;
                }

                case 4: {
                    int height = rect.height();
                    fm.top = fm.ascent = -height + fmPaint.descent;
                    fm.descent = 0;
                    fm.bottom = 0;
                    break;
                }

                case 5: {
                    int height = rect.height();
                    fm.top = fm.ascent = -height + fmPaint.bottom;
                    fm.descent = 0;
                    fm.bottom = 0;
                    break;
                }

                case 0:
                    fm.ascent = fm.top = 0;
                    fm.bottom = fm.descent = rect.height() + fmPaint.top;
                    break;
            }
        }

        // The advance is the drawable width, whatever the alignment.
        return rect.width();
    }
}
