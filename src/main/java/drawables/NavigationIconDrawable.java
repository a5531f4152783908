package drawables;

import android.content.Context;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

/**
 * The toolbar's navigation (drawer) icon, of the size the theme's drawer arrow style gives.
 */
public class NavigationIconDrawable extends DrawerArrowDrawable {

    /**
     * The icon's width in pixels.
     */
    public final int width;

    public NavigationIconDrawable(Context context) {
        super(context);
        width = getIntrinsicWidth();
    }
}
