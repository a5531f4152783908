package com.cytadex.feature.tripplan;

import com.passportparking.mobile.transit.jta.R;

/**
 * Drawable resource ids of the app, as the code beside this class reads them.
 */
public final class TripPlanDrawables {
    public static final int ic_accessibility_24 = R.drawable.ic_accessibility_24;
    public static final int ic_bicycle_24 = R.drawable.ic_bicycle_24;
    public static final int ic_car_24 = R.drawable.ic_car_24;
    public static final int ic_real_time_16 = R.drawable.ic_real_time_16;
    public static final int ic_taxi_24 = R.drawable.ic_taxi_24;
    public static final int ic_walk_24 = R.drawable.ic_walk_24;

    private TripPlanDrawables() {
    }
}
