package com.cytadex.app.ads;

import java.util.Locale;

/**
 * The places the app shows an ad in. Each reads its ad unit id from the remote config key
 * {@link #adUnitIdKey} ("ads_" and the lower-case name, the prefix of the app's other ads keys);
 * full-screen ads are the ones without accessibility support.
 */
public enum AdSource {
    APP_OPEN(false),
    OPEN_APP_INTERSTITIAL(false),
    TRANSITION_INTERSTITIAL(false),
    MOT_INTERSTITIAL(false),
    AD_FREE_REWARDED_AD(false),
    DASHBOARD_BANNER(true),
    DASHBOARD_SECTION_BANNER(true),
    SMART_COMPONENT_INLINE_BANNER(true),
    NEARBY_BANNER(true),
    NEARBY_INLINE_BANNER(true),
    LINES_BANNER(true),
    LINES_INLINE_BANNER(true),
    SUGGESTED_ROUTES_BANNER(true),
    SUGGESTED_ROUTES_INLINE_BANNER(true),
    SUGGESTED_ROUTES_NATIVE_AD(true),
    STATION_SCREEN_BANNER(true),
    STOP_ARRIVALS_SCREEN_BANNER(true),
    LINE_SCREEN_BANNER(true),
    LINE_SCHEDULE_SCREEN_BANNER(true),
    LINE_SCHEDULE_INLINE_BANNER(true),
    TRAIN_SCHEDULE_SCREEN_BANNER(true),
    ITINERARY_SCREEN_BANNER(true),
    ITINERARY_PREVIEW_SCREEN_BANNER(true),
    ITINERARY_SCHEDULE_SCREEN_BANNER(true),
    ITINERARY_LEG_AD(true),
    NAVIGATION_SCREEN_BANNER(true),
    CHOOSE_ON_MAP_SCREEN_BANNER(true),
    SERVICE_ALERT_SCREEN_BANNER(true),
    SERVICE_ALERT_INLINE_BANNER(true),
    REPORTS_SCREEN_BANNER(true),
    EXIT_POPUP_BANNER(true);

    public final String adUnitIdKey;
    public final boolean accessibilitySupported;

    AdSource(boolean accessibilitySupported) {
        this.adUnitIdKey = "ads_" + name().toLowerCase(Locale.ROOT);
        this.accessibilitySupported = accessibilitySupported;
    }
}
