/*
 * Navigation icon that can draw a filled dot in its top-right corner, in the theme's critical
 * colour, over whatever the base icon draws. The dot's radius is fixed at 4 dp when built; whether
 * the dot shows is read from visible on every draw.
 */
package app.cyrazo;

import com.passportparking.mobile.transit.jta.R;

public final class BadgeDrawable extends drawables.NavigationIconDrawable {
    public final float radius;

    @androidx.annotation.NonNull
    public final android.graphics.Paint paint;

    public boolean visible;

    public BadgeDrawable(android.content.Context context, boolean visible) {
        super(context);
        radius = com.cytadex.commons.utils.UiUtils.dpToPx(context.getResources(), 4.0f);
        paint = new android.graphics.Paint(1);
        paint.setColor(app.util.ThemeAttrUtils.resolveTypedValue(context, R.attr.colorCritical).data);
        paint.setStyle(android.graphics.Paint.Style.FILL);
        this.visible = visible;
    }

    @Override
    public final void draw(@androidx.annotation.NonNull android.graphics.Canvas canvas) {
        super.draw(canvas);
        if (visible) {
            // Badge dot in the top-right corner of the icon.
            float cx = width - radius;
            float cy = radius;
            canvas.drawCircle(cx, cy, radius, paint);
        }
    }
}
