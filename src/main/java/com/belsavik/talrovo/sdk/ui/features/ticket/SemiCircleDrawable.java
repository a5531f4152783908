/*
 * Draws a filled half-oval in the drawable's bounds, with a translucent grey shadow beneath it.
 * draw stretches the canvas vertically, shifts it up and paints the lower half of the bounds' oval
 * twice. It paints first with the shadow paint, then with the given colour slightly higher, so the
 * shadow shows as a thin rim along the curved edge.
 */
package com.belsavik.talrovo.sdk.ui.features.ticket;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belsavik.talrovo.sdk.ui.configuration.DimensionsHelper;

public class SemiCircleDrawable extends Drawable {

    private Paint paint;
    private final Paint shadowPaint;
    private final DimensionsHelper dimensionsHelper;

    /**
     * Reused on every draw, so no rectangle is allocated per frame.
     */
    private RectF rectF;

    public SemiCircleDrawable(int colour, DimensionsHelper dimensionsHelper) {
        this.dimensionsHelper = dimensionsHelper;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(colour);
        paint.setStyle(Paint.Style.FILL);

        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setColor(Color.parseColor("#aeaeae"));
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setAlpha(180);

        rectF = new RectF();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // The canvas is saved here and restored after drawing.
        canvas.save();

        Rect bounds = getBounds();

        // With the y axis doubled, the translate is measured in scaled units. For bounds 0 to 100
        // px high, the canvas moves up 52.6 units, about 105 px, so the oval's centre lands near
        // the top edge and its curved bottom near 95 px.
        canvas.scale(1, 2);
        canvas.translate(0, -(bounds.bottom / 1.9f));

        rectF.set(bounds);
        // Sweeping from 0 to 180 degrees with useCenter true fills the half of the oval below its
        // centre, which is the part left inside the bounds after the shift.
        canvas.drawArc(rectF, 0, 180, true, shadowPaint);

        float upwardsOffset = 0.75f;
        // The y scale is still 2, so this lifts the coloured arc by twice 0.75 dp in pixels and
        // leaves that much shadow visible underneath.
        canvas.translate(0, -dimensionsHelper.dpToPx(upwardsOffset));
        canvas.drawArc(rectF, 0, 180, true, paint);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        // Non-functional
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        // Non-functional
    }

    @Override
    public int getOpacity() {
        // Reported as translucent since the shadow paint uses alpha 180.
        return PixelFormat.TRANSLUCENT;
    }
}
