/*
 * Reserves blank space of a fixed pixel size wherever a Drawable is expected. The size comes
 * either in pixels or as dimension resources, resolved once in the constructor. Layouts read it
 * through the intrinsic size getters, while drawing, alpha and color filters do nothing.
 */
package graphics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A drawable that draws nothing and only takes up space: its intrinsic size is the spacing that
 * item decorations and icons leave.
 */
public class SpacingDrawable extends Drawable {

    private final int width;
    private final int height;

    public SpacingDrawable(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public SpacingDrawable(@NonNull Context context, @DimenRes int widthResId, @DimenRes int heightResId) {
        // getDimensionPixelSize rounds to whole pixels, and a nonzero dimension gives at least one
        // pixel.
        this(context.getResources().getDimensionPixelSize(widthResId), context.getResources().getDimensionPixelSize(heightResId));
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        // Reported as transparent, since no pixel is ever drawn.
        return PixelFormat.TRANSPARENT;
    }
}
