package com.cytadex.commons.utils;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Text view helpers.
 */
public final class TextViewUtils {

    private TextViewUtils() {
    }

    /** Shows the drawable before the text (on the left in a left-to-right layout), keeping the other drawables. */
    public static void setDrawableStart(@NonNull TextView textView, @Nullable Drawable drawable) {
        Drawable[] drawables = textView.getCompoundDrawablesRelative();
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, drawables[1], drawables[2], drawables[3]);
    }
}
