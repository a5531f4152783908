/*
 * Floating action button that draws a compass: a fixed north image at zero rotation, otherwise a
 * compass drawable wrapped in a RotatedDrawable. The view_tag_param1 tag records the resource
 * shown, so repeated calls do not reload it. The image and tint setters are no-ops, so only
 * setCompassRotation changes the picture.
 */
package com.cytadex.map;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.image.BitmapLoader;
import graphics.RotatedDrawable;

import app.core.AttrRes;
import app.resources7.DrawableIds;
import app.core.ViewIds;

public class CompassView extends FloatingActionButton {

    public CompassView(@NonNull final Context context, final AttributeSet attrs) {
        this(context, attrs, AttrRes.compassViewStyle);
    }

    public CompassView(@NonNull final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        // Calls super because this class's own override ignores calls; null removes tinting so the
        // drawables keep their own colors.
        super.setSupportImageTintList(null);
    }

    public void setCompassRotation(final float degrees) {
        // Only an exact zero shows the north image; a value such as 0.01 takes the rotated branch.
        if (degrees == 0) {
            Integer currentResId = (Integer) getTag(ViewIds.view_tag_param1);
            // Reloads only when the tag does not already name the north image, e.g. on the first
            // call or after the compass was shown.
            if ((null == currentResId) || (currentResId != DrawableIds.img_map_north)) {
                int resId = DrawableIds.img_map_north;
                setTag(ViewIds.view_tag_param1, resId);
                Drawable d = BitmapLoader.getDrawable(getContext(), resId);
                super.setImageDrawable(d);
            }
        } else {
            Drawable d = getDrawable();
            // An existing RotatedDrawable is reused: only its angle changes and it is redrawn.
            if (d instanceof RotatedDrawable) {
                RotatedDrawable rotatingDrawable = (RotatedDrawable) d;
                if (rotatingDrawable.rotation != degrees) {
                    rotatingDrawable.rotation = degrees;
                    rotatingDrawable.invalidateSelf();
                }
                return;
            }

            int resId = DrawableIds.img_live_navigation_compass;
            d = BitmapLoader.getDrawable(getContext(), resId);
            // A failed load sets the tag to 0, so a later zero-rotation call still loads the north
            // image.
            if (d == null) {
                setTag(ViewIds.view_tag_param1, 0);
                super.setImageDrawable(null);
            } else {
                setTag(ViewIds.view_tag_param1, resId);
                d = new RotatedDrawable(d, degrees);
                super.setImageDrawable(d);
            }

        }
    }

    // The image is managed only by setCompassRotation; outside changes are ignored.
    @Override
    public void setSupportImageTintList(final ColorStateList tint) {
    }

    @Override
    public void setImageTintList(final ColorStateList tint) {
    }

    @Override
    public void setImageBitmap(final Bitmap bitmap) {
    }

    @Override
    public void setImageDrawable(final Drawable drawable) {
    }

    @Override
    public void setImageResource(final int resId) {
    }

    @Override
    public void setImageIcon(final Icon icon) {
    }
}
