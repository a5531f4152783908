/*
 * Converts protocol itinerary quick actions into QuickAction values, all from the ITINERARY2_
 * group, through EnumSetting's onEnumValue hook.
 */
package converters2;

import androidx.annotation.NonNull;

import com.cytadex.app.actions.QuickAction;
import com.telmezo.cytadex.protocol.conf.MVItineraryQuickAction;

import java.util.List;

import app.settings2.EnumSetting;

public final class QuickActionConverter extends EnumSetting<MVItineraryQuickAction, QuickAction> {

    public QuickActionConverter(String key, Class enumClass, List defaultValues) {
        super(key, enumClass, defaultValues);
    }

    @Override
    public QuickAction onEnumValue(@NonNull MVItineraryQuickAction value) throws Exception {
        switch (value) {
            case REPORT:
                return QuickAction.ITINERARY2_REPORT;

            case SHARE:
                return QuickAction.ITINERARY2_SHARE;

            case NAVIGATE:
                return QuickAction.ITINERARY2_NAVIGATE;

            // Some names differ between the two enums: PURCHASE_TICKET becomes
            // ITINERARY2_TICKETING, VALIDATE becomes ITINERARY2_MOT and LIVE_LOCATION becomes
            // ITINERARY2_TRIP_ON_MAP.
            case PURCHASE_TICKET:
                return QuickAction.ITINERARY2_TICKETING;

            case VALIDATE:
                return QuickAction.ITINERARY2_MOT;

            case NOTIFY_DRIVER:
                return QuickAction.ITINERARY2_NOTIFY_DRIVER;

            case LIVE_LOCATION:
                return QuickAction.ITINERARY2_TRIP_ON_MAP;

            // Any other protocol action, such as one added to the enum later, converts to null.
            default:
                return null;
        }
    }
}
