package com.cytadex.app.home.dashboard;

/**
 * The sections the home dashboard can show; the configuration's HOMEPAGE_SECTIONS list says which
 * are enabled (see DashboardSectionConverter).
 */
public enum DashboardSection {
    LOCATION_SERVICES_ALERT,
    CONTENT_CARD,
    PACKAGE,
    WEB_PAGES,
    TOD,
    BUS_ITALIA_TOD,
    ADS,
    SMS_TICKETS,
    FAVORITE_LOCATIONS,
    FAVORITE_STATIONS,
    FAVORITE_ROUTES,
    TAXI,
    TOPUP,
    COMMUNITY,
    ITINERARY_HISTORY,
    QUICK_PURCHASE,
    INTERCITY,
    PROMOTION,
    TICKETS,
    MOT,
    SUGGESTIONS,
    WALLET,
    NAVIGABLE
}
