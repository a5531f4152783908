package com.cytadex.util;

import androidx.annotation.AttrRes;

import app.serialization.EnumValueCoder;

import com.passportparking.mobile.transit.jta.R;

/**
 * The theme color roles the server can name for a piece of the UI (a badge, a banner, a level).
 */
public enum ColorScheme {
    PRIMARY(R.attr.colorPrimary),
    SECONDARY(R.attr.colorSecondary),
    TERTIARY(R.attr.colorTertiary),
    ON_SURFACE(R.attr.colorOnSurface),
    ON_SURFACE_EMPHASIS_HIGH(R.attr.colorOnSurfaceEmphasisHigh),
    ON_SURFACE_EMPHASIS_MEDIUM(R.attr.colorOnSurfaceEmphasisMedium),
    ON_SURFACE_EMPHASIS_LOW(R.attr.colorOnSurfaceEmphasisLow),
    GOOD(R.attr.colorGood),
    INFO(R.attr.colorInfo),
    PROBLEM(R.attr.colorProblem),
    CRITICAL(R.attr.colorCritical),
    SURFACE_GOOD(R.attr.colorSurfaceGood),
    SURFACE_INFO(R.attr.colorSurfaceInfo),
    SURFACE_PROBLEM(R.attr.colorSurfaceProblem),
    SURFACE_CRITICAL(R.attr.colorSurfaceCritical);

    /** The theme attribute that holds the role's colour. */
    @AttrRes
    public final int colorAttrId;

    ColorScheme(@AttrRes int colorAttrId) {
        this.colorAttrId = colorAttrId;
    }

    /** Codes a role by its place in this list, so new roles go at the end. */
    public static final EnumValueCoder<ColorScheme> CODER = new EnumValueCoder<>(ColorScheme.class, values());
}
