package com.cytadex.util;

import app.serialization.EnumValueCoder;

/**
 * The theme color roles the server can name for a piece of the UI (a badge, a banner, a level).
 */
public enum ColorScheme {
    PRIMARY,
    SECONDARY,
    TERTIARY,
    ON_SURFACE,
    ON_SURFACE_EMPHASIS_HIGH,
    ON_SURFACE_EMPHASIS_MEDIUM,
    ON_SURFACE_EMPHASIS_LOW,
    GOOD,
    INFO,
    PROBLEM,
    CRITICAL,
    SURFACE_GOOD,
    SURFACE_INFO,
    SURFACE_PROBLEM,
    SURFACE_CRITICAL;

    /** Codes a role by its place in this list, so new roles go at the end. */
    public static final EnumValueCoder<ColorScheme> CODER = new EnumValueCoder<>(ColorScheme.class, values());
}
