/*
 * Describes how a polygon is drawn, with a required fill colour and an optional outline style, and
 * compares styles by value.
 */
package com.cytadex.map;

import androidx.annotation.NonNull;

import app.hashing.HashUtils;
import app.util.MiscUtils;
import app.util.Preconditions2;

import com.cytadex.commons.utils.Color;

public final class PolygonFillStyle extends LayerStyle {
    @NonNull
    public final Color fillColor;

    public final LineStyle lineStyle;

    public PolygonFillStyle(@NonNull Color fillColor, LineStyle lineStyle) {
        Preconditions2.checkNotNull(fillColor, "fillColor");
        this.fillColor = fillColor;

        this.lineStyle = lineStyle;
    }

    @Override
    public final Object accept(LayerStyle.LayerStyleVisitor visitor, Boolean input) {
        // Double dispatch: the visitor's polygon-fill method handles this style along with the
        // Boolean input.
        return visitor.visitPolygonFillStyle(this, input);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // The class is final, so instanceof matches only this exact type and equality stays
        // symmetric.
        if (!(other instanceof PolygonFillStyle)) return false;

        PolygonFillStyle style = (PolygonFillStyle) other;
        // lineStyle may be null, so it is compared null-safely, and hashCode uses the same two
        // fields so that equal styles get equal hashes.
        return fillColor.equals(style.fillColor) &&
                MiscUtils.equalsNullSafe(lineStyle, style.lineStyle);
    }

    @Override
    public final int hashCode() {
        return HashUtils.hashInts(HashUtils.safeHashCode(fillColor), HashUtils.safeHashCode(lineStyle));
    }
}
