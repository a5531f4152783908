package com.cytadex.app.carpool;

import converters.MultiConverter;

/**
 * Carpool trip plan screen; only its leg filter is used so far.
 */
public final class CarpoolTripPlanActivity {

    /**
     * Keeps the leg types a carpool trip plan shows (MultiConverter kind 12).
     */
    public static final MultiConverter LEG_FILTER = new MultiConverter(12);

    private CarpoolTripPlanActivity() {
    }
}
