package app.analytics3;

import androidx.annotation.NonNull;

import com.cytadex.util.time.StopEmbarkationType;

import java.util.Locale;

/**
 * Turns app values into the text that analytics attributes carry.
 */
public final class AnalyticsUtils {

    private AnalyticsUtils() {
    }

    /** A stop's pickup or drop-off rule as an attribute value: its name in lower case. */
    @NonNull
    public static String toAttributeValue(@NonNull StopEmbarkationType type) {
        return type.name().toLowerCase(Locale.US);
    }
}
