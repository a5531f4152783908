package app.analytics3;

import androidx.annotation.NonNull;

import com.cytadex.transit.LocationDescriptor;
import com.cytadex.util.time.StopEmbarkationType;

/**
 * Turns app values into the text that analytics attributes carry; an enum value goes out under its
 * name, as the attributes that are sent without a converter carry it.
 */
public final class AnalyticsUtils {

    private AnalyticsUtils() {
    }

    /** A stop's pickup or drop-off rule as an attribute value. */
    @NonNull
    public static String toAttributeValue(@NonNull StopEmbarkationType type) {
        return type.name();
    }

    /** A location's type as an attribute value. */
    @NonNull
    public static String getLocationTypeValue(@NonNull LocationDescriptor.LocationType type) {
        return type.name();
    }
}
