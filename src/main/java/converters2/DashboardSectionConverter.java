/*
 * Converts dashboard section values read from the protocol configuration into the app's
 * DashboardSection values, through EnumSetting's onEnumValue hook. Key, enum class and default
 * list are passed straight to the superclass.
 */
package converters2;

import androidx.annotation.NonNull;

import com.cytadex.app.home.dashboard.DashboardSection;
import com.telmezo.cytadex.protocol.conf.MVDashboardSection;

import java.util.List;

import app.settings2.EnumSetting;

/**
 * A setting converter from protocol dashboard sections to app dashboard sections; unmapped values become null.
 */
public final class DashboardSectionConverter extends EnumSetting<MVDashboardSection, DashboardSection> {

    public DashboardSectionConverter(String key, Class enumClass, List defaultValues) {
        super(key, enumClass, defaultValues);
    }

    @Override
    public DashboardSection onEnumValue(@NonNull MVDashboardSection value) throws Exception {
        // Switching on a null enum would throw NullPointerException, so the value must never be
        // null.
        switch (value) {
            case COMMUNITY:
                return DashboardSection.COMMUNITY;
            // Most cases keep the same constant name; the renamed ones are BUSITALIA_TOD,
            // ATAF_TICKETS, RECENT_ITINERARIES, ACTIVE_NAVIGATION and NO_GPS, so for example
            // NO_GPS maps to LOCATION_SERVICES_ALERT and not to a same-named constant.
            case BUSITALIA_TOD:
                return DashboardSection.BUS_ITALIA_TOD;
            case TOD:
                return DashboardSection.TOD;
            case QUICK_PURCHASE:
                return DashboardSection.QUICK_PURCHASE;
            case PACKAGE:
                return DashboardSection.PACKAGE;
            case INTERCITY:
                return DashboardSection.INTERCITY;
            case TOPUP:
                return DashboardSection.TOPUP;
            case PROMOTION:
                return DashboardSection.PROMOTION;
            case TAXI:
                return DashboardSection.TAXI;
            case ATAF_TICKETS:
                return DashboardSection.SMS_TICKETS;
            case TICKETS:
                return DashboardSection.TICKETS;
            case ADS:
                return DashboardSection.ADS;
            case MOT:
                return DashboardSection.MOT;
            case FAVORITE_LOCATIONS:
                return DashboardSection.FAVORITE_LOCATIONS;
            case FAVORITE_ROUTES:
                return DashboardSection.FAVORITE_ROUTES;
            case FAVORITE_STATIONS:
                return DashboardSection.FAVORITE_STATIONS;
            case SUGGESTIONS:
                return DashboardSection.SUGGESTIONS;
            case WALLET:
                return DashboardSection.WALLET;
            case WEB_PAGES:
                return DashboardSection.WEB_PAGES;
            case RECENT_ITINERARIES:
                return DashboardSection.ITINERARY_HISTORY;
            case ACTIVE_NAVIGATION:
                return DashboardSection.NAVIGABLE;
            case NO_GPS:
                return DashboardSection.LOCATION_SERVICES_ALERT;
            case CONTENT_CARD:
                return DashboardSection.CONTENT_CARD;
            // Any protocol constant without a case here, including one added to the protocol enum
            // later, reaches this branch, so a new section needs its own case before it converts
            // to anything.
            default:
                return null;
        }
    }
}
