package graphics;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.appcompat.graphics.drawable.DrawableWrapperCompat;

/**
 * Draws a drawable turned by {@link #rotation} degrees around its centre (the compass needle).
 */
public final class RotatedDrawable extends DrawableWrapperCompat {

    /** Degrees clockwise; a change shows after {@link #invalidateSelf()}. */
    public float rotation;

    public RotatedDrawable(@NonNull Drawable drawable, float rotation) {
        super(drawable);
        this.rotation = rotation;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        int saved = canvas.save();
        canvas.rotate(rotation, bounds.exactCenterX(), bounds.exactCenterY());
        super.draw(canvas);
        canvas.restoreToCount(saved);
    }
}
