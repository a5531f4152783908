package com.cytadex.map;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import app.hashing.HashUtils;
import app.util.MiscUtils;

import com.cytadex.commons.utils.Color;

/**
 * Style of a line on the map (a polyline, a polygon's outline): its colour, its width in pixels and
 * how its segments join, with an optional bitmap drawn along it (a marker's ring). Every caller gives
 * nulls and 0 for the last three arguments, whose use no file tells: they are not kept.
 */
public final class LineStyle extends LayerStyle {

    public enum LineJoin {
        NONE, BEVEL, MITER, ROUND
    }

    @NonNull
    public final Color color;
    public final float width;
    @NonNull
    public final LineJoin lineJoin;
    public final Bitmap bitmap;

    public LineStyle(@NonNull Color color, float width, @NonNull LineJoin lineJoin, Bitmap bitmap, Object unused1,
                     float unused2, Object unused3) {
        this.color = color;
        this.width = width;
        this.lineJoin = lineJoin;
        this.bitmap = bitmap;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LineStyle)) return false;
        LineStyle style = (LineStyle) other;
        return color.equals(style.color) && width == style.width && lineJoin == style.lineJoin
                && MiscUtils.equalsNullSafe(bitmap, style.bitmap);
    }

    @Override
    public int hashCode() {
        return HashUtils.hashInts(HashUtils.safeHashCode(color), Float.floatToIntBits(width), lineJoin.ordinal());
    }
}
