package com.telmezo.cytadex.protocol.conf;

/**
 * The dashboard sections the configuration lists by name (DashboardSectionConverter maps each to
 * the app's section). The configuration names them, so only the names are given here.
 */
public enum MVDashboardSection {
  COMMUNITY,
  BUSITALIA_TOD,
  TOD,
  QUICK_PURCHASE,
  PACKAGE,
  INTERCITY,
  TOPUP,
  PROMOTION,
  TAXI,
  ATAF_TICKETS,
  TICKETS,
  ADS,
  MOT,
  FAVORITE_LOCATIONS,
  FAVORITE_ROUTES,
  FAVORITE_STATIONS,
  SUGGESTIONS,
  WALLET,
  WEB_PAGES,
  RECENT_ITINERARIES,
  ACTIVE_NAVIGATION,
  NO_GPS,
  CONTENT_CARD
}
