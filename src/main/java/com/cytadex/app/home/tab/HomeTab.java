package com.cytadex.app.home.tab;

/**
 * The tabs of the home screen; the configuration maps each to the fragment that shows it.
 */
public enum HomeTab {
    DASHBOARD,
    NEARBY,
    LINES,
    EXPLORE,
    UNIFIED_WALLET,
    TRIP_PLANNER,
    TRANSIT_TYPE_STATIONS,
    TRANSIT_TYPE_LINES,
    ZALRIRIX,
    DASHBOARD_MAP
}
