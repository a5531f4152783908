/*
 * Paints a solid color over the four padding strips of a view group. It skips the work when there
 * is no color, a strip is empty, or the group's own background drawable is opaque. fromContext
 * reads the color from the theme's colorBackground only when a boolean resource enables it.
 */
package app.ui.helpers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.cytadex.commons.utils.Color;
import res.BoolRes;

/**
 * Draw background color to the padding areas of a {@link ViewGroup}.
 */
public final class PaddingBackground {

    public final Color color;

    @NonNull
    public static PaddingBackground fromContext(@NonNull Context context) {
        int bgAttr = 0;
        if (context.getResources().getBoolean(BoolRes.draw_fake_window_bg)) {
            bgAttr = android.R.attr.colorBackground;
        }

        Color bg = Color.fromAttribute(context, bgAttr);
        return new PaddingBackground(bg);
    }

    public PaddingBackground(Color color) {
        this.color = color;
    }

    /**
     * Each strip is passed as left, top, right and bottom edges, and the corners fall inside more
     * than one strip; a zero padding gives an empty strip that drawColorArea skips.
     */
    public final void drawPaddingAreas(@NonNull Canvas canvas, @NonNull ViewGroup parent) {
        int parentWidth = parent.getWidth();
        int parentHeight = parent.getHeight();

        // top
        drawColorArea(canvas, parent, 0, 0, parentWidth, parent.getPaddingTop());
        // left
        drawColorArea(canvas, parent, 0, 0, parent.getPaddingLeft(), parentHeight);
        // bottom
        drawColorArea(canvas, parent, 0, parentHeight - parent.getPaddingBottom(), parentWidth, parentHeight);
        // right
        drawColorArea(canvas, parent, parentWidth - parent.getPaddingRight(), 0, parentWidth, parentHeight);
    }

    public final void drawColorArea(@NonNull Canvas canvas, @NonNull View parent, int left, int top, int right, int bottom) {
        // Empty or inverted rectangles return early, e.g. paddingTop 0 gives a strip with top 0
        // and bottom 0.
        if (color == null || left >= right || top >= bottom) {
            // nothing to draw
            return;
        }

        Drawable bg = parent.getBackground();
        // An opaque background drawable already fills the area, so the color is not drawn.
        if (bg != null && bg.getOpacity() == PixelFormat.OPAQUE) {
            // background is fully opaque, no need to draw it...
            return;
        }

        canvas.save();
        canvas.clipRect(left, top, right, bottom);
        // The clip limits drawColor to the strip, and restore removes the clip before later
        // drawing.
        canvas.drawColor(color.argb);
        canvas.restore();
    }
}
