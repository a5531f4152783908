/*
 * Immutable text style value made of a size in sp, a typeface, a style int and a colour string. It
 * has value equality, so two Fonts built from the same four values compare equal and hash alike.
 */
package com.belsavik.talrovo.sdk.ui.configuration.screens.base;

import android.graphics.Typeface;

import androidx.annotation.NonNull;

public class Font {

    private final int sizeSp;

    @NonNull
    private final Typeface typeface;

    private final int style;

    @NonNull
    private final String color;

    public Font(final int sizeSp,
                @NonNull final Typeface typeface,
                final int style,
                @NonNull final String color) {
        this.sizeSp = sizeSp;
        this.typeface = typeface;
        this.style = style;
        this.color = color;
    }

    public int getSizeSp() {
        return sizeSp;
    }

    @NonNull
    public Typeface getTypeface() {
        return typeface;
    }

    public int getStyle() {
        return style;
    }

    @NonNull
    public String getColor() {
        return color;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // Because of the getClass check, an instance of a subclass never equals a plain Font.
        if (o == null || getClass() != o.getClass()) return false;

        final Font font = (Font) o;

        if (sizeSp != font.sizeSp) return false;
        if (style != font.style) return false;
        if (!typeface.equals(font.typeface)) return false;
        // Colours compare as exact strings, so "#FFFFFF" and "#ffffff" count as different fonts.
        return color.equals(font.color);
    }

    @Override
    public int hashCode () {
        // Starts from sizeSp and folds in each further field with a multiply-by-31 step, using the
        // same four fields as equals.
        int result = sizeSp;
        result = 31 * result + typeface.hashCode();
        result = 31 * result + style;
        result = 31 * result + color.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Font{" +
                "sizeSp=" + sizeSp +
                ", typeface=" + typeface +
                ", style=" + style +
                ", color='" + color + '\'' +
                '}';
    }
}
