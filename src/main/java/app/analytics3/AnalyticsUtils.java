package app.analytics3;

import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.transit.LocationDescriptor;
import com.cytadex.transit.TransitType;
import com.cytadex.util.CurrencyAmount;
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

    /** An enum value (a service alert's type or category, a network type) by name; null stays null. */
    @Nullable
    public static String toAnalyticsValue(@Nullable Enum<?> value) {
        return value != null ? value.name() : null;
    }

    /** A value's name already taken off its enum, as is. */
    @Nullable
    public static String toAnalyticsValue(@Nullable String name) {
        return name;
    }

    /** A transit type by its name; none (all types) stays null. */
    @Nullable
    public static String toAnalyticsValue(@Nullable TransitType transitType) {
        return transitType != null ? transitType.name : null;
    }

    /**
     * A leg's type code (as ItineraryProtocol registers the leg classes) as an itinerary step type,
     * in the "_step" form that the wait and start steps are reported in.
     */
    @NonNull
    public static String getLegTypeName(int legType) {
        switch (legType) {
            case 1:
                return "walk_step";
            case 2:
                return "transit_line_step";
            case 3:
            case 5:
            case 9:
                return "wait_step";
            case 4:
                return "taxi_step";
            case 7:
                return "multi_transit_lines_step";
            case 8:
                return "pathway_walk_step";
            case 10:
                return "bicycle_step";
            case 11:
                return "bicycle_rental_step";
            case 12:
                return "event_step";
            case 13:
                return "dockless_car_step";
            case 14:
                return "dockless_scooter_step";
            case 15:
                return "dockless_moped_step";
            case 16:
                return "dockless_bicycle_step";
            case 18:
                return "carpool_step";
            case 19:
                return "car_step";
            default:
                return "unknown_step";
        }
    }

    /** An amount in minor units (hundredths), as the balance attributes carry it; none stays null. */
    @Nullable
    public static Long toAnalyticsAmount(@Nullable CurrencyAmount amount) {
        return amount != null ? amount.amount.movePointRight(2).longValue() : null;
    }

    /** The dialog button that was clicked, in the form the dialogs' own events name it. */
    @Nullable
    public static String toDialogActionType(int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                return "dialog_positive_btn";
            case DialogInterface.BUTTON_NEGATIVE:
                return "dialog_negative_btn";
            case DialogInterface.BUTTON_NEUTRAL:
                return "dialog_neutral_btn";
            default:
                return null;
        }
    }

    /** Puts one attribute on the builder and hands the built event to the recorder. */
    public static void submitEvent(@NonNull AnalyticsEvent.AnalyticsEventBuilder builder,
                                   @NonNull AnalyticsAttributeKey key, @Nullable Object value,
                                   @NonNull String buildName, @NonNull AnalyticsEventReceiver recorder) {
        recorder.addEvent(builder.put(key, value).build());
    }

    /** {@link #submitEvent} under the name the eventlog callers use. */
    public static void logAnalyticsEvent(@NonNull AnalyticsEvent.AnalyticsEventBuilder builder,
                                         @NonNull AnalyticsAttributeKey key, @Nullable Object value,
                                         @NonNull String buildName, @NonNull AnalyticsEventReceiver recorder) {
        submitEvent(builder, key, value, buildName, recorder);
    }
}
