package com.cytadex.core.common.util;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.os.ConfigurationCompat;

import java.util.Locale;

/**
 * The locale the app's resources are shown in.
 */
public final class LocaleUtils {

    private LocaleUtils() {
    }

    /** The first locale of the context's configuration, else the default locale. */
    @NonNull
    public static Locale getLocale(@NonNull Context context) {
        Locale locale = ConfigurationCompat.getLocales(context.getResources().getConfiguration()).get(0);
        return locale != null ? locale : Locale.getDefault();
    }
}
