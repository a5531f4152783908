/*
 * Draws a drawable into a strip clipped to at most its intrinsic height, keeping its bottom edge
 * when the strip is shorter.
 */
package app.ui.helpers;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public final class DrawableUtils {

    public static void drawClipped(@NonNull Canvas canvas, @NonNull Drawable drawable,
                                   int x, int width, int y, int height) {
        int drawableHeight = drawable.getIntrinsicHeight();
        int clipHeight = Math.min(drawableHeight, height);

        int left = x;
        int right = left + width;
        int top = y;
        int bottom = top + clipHeight;

        // Lifting the top by the cut-off amount keeps the bottom visible: intrinsic height 40 and
        // height 25 give bounds from y-15 to y+25 and a clip from y to y+25.
        drawable.setBounds(left, top - (drawableHeight - clipHeight), right, bottom);
        canvas.save();
        canvas.clipRect(left, top, right, bottom);
        drawable.draw(canvas);
        canvas.restore();
    }
}
