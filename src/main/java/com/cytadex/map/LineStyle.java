package com.cytadex.map;

import android.graphics.Bitmap;

import com.google.android.gms.maps.model.PatternItem;

import java.util.List;

import androidx.annotation.NonNull;

import app.hashing.HashUtils;
import app.util.MiscUtils;

import com.cytadex.commons.utils.Color;

/**
 * Style of a line on the map (a polyline, a polygon's outline): its colour, its width in pixels and
 * how its segments join, its dash pattern, or a bitmap repeated along it as tiles (a marker's ring),
 * spaced by a part of the tile's width. Every caller gives null for the last argument, whose use no
 * file tells: it is not kept.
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
    /** Dashes and gaps of the line; null or empty draws it solid. */
    public final List<PatternItem> pattern;
    /** A bitmap repeated along the line instead of a drawn line, where no pattern is given. */
    public final Bitmap tileBitmap;
    /** The space between two tiles, as a part of the tile's width. */
    public final float tileSpacing;

    public LineStyle(@NonNull Color color, float width, @NonNull LineJoin lineJoin, Bitmap tileBitmap, List<PatternItem> pattern,
                     float tileSpacing, Object unused) {
        this.color = color;
        this.width = width;
        this.lineJoin = lineJoin;
        this.tileBitmap = tileBitmap;
        this.pattern = pattern;
        this.tileSpacing = tileSpacing;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LineStyle)) return false;
        LineStyle style = (LineStyle) other;
        return color.equals(style.color) && width == style.width && lineJoin == style.lineJoin
                && MiscUtils.equalsNullSafe(tileBitmap, style.tileBitmap)
                && MiscUtils.equalsNullSafe(pattern, style.pattern) && tileSpacing == style.tileSpacing;
    }

    @Override
    public int hashCode() {
        return HashUtils.hashInts(HashUtils.safeHashCode(color), Float.floatToIntBits(width), lineJoin.ordinal());
    }
}
