package com.cytadex.core.common.util;

import android.content.Context;

import androidx.annotation.NonNull;

import app.util.AndroidUtils;

import java.util.Locale;

/**
 * The locale the app's resources are shown in.
 */
public final class LocaleUtils {

    private LocaleUtils() {
    }

    /** The primary locale of the context's configuration, as {@link AndroidUtils#getLocale} reads it. */
    @NonNull
    public static Locale getLocale(@NonNull Context context) {
        return AndroidUtils.getLocale(context);
    }
}
