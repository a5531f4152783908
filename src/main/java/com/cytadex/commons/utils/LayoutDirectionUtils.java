package com.cytadex.commons.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * Helpers that place things by layout direction: "start" is the left in left-to-right layouts and
 * the right in right-to-left ones.
 */
public final class LayoutDirectionUtils {

    private LayoutDirectionUtils() {
    }

    /** Sets the drawable at the start of the text, keeping the other compound drawables. */
    public static void setDrawableStart(@NonNull TextView textView, @Nullable Drawable drawable) {
        Drawable[] drawables = textView.getCompoundDrawablesRelative();
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, drawables[1], drawables[2], drawables[3]);
    }

    /** Sets the drawable resource at the start of the text; 0 removes it. */
    public static void setDrawableStartResource(@NonNull TextView textView, @DrawableRes int resId) {
        setDrawableStart(textView, resId == 0 ? null : AppCompatResources.getDrawable(textView.getContext(), resId));
    }

    /** Sets the drawable resource at the start of the text, as {@link #setDrawableStartResource} does. */
    public static void setDrawableStart(@NonNull TextView textView, @DrawableRes int resId) {
        setDrawableStartResource(textView, resId);
    }

    /** Whether the context's configuration lays out right to left. */
    public static boolean isRtl(@NonNull Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
