/*
 * Fixed list of fifteen dashboard sections for the new homepage, running from the location
 * services alert to itinerary history. It is a read-only list built once when the object loads,
 * and @JvmStatic gives Java callers a static getter for it.
 */
package com.cytadex.app.home.homepage2

import com.cytadex.app.home.dashboard.DashboardSection

object HomepageSections {
    @JvmStatic
    val sections: List<DashboardSection> = listOf(
        DashboardSection.LOCATION_SERVICES_ALERT,
        DashboardSection.CONTENT_CARD,
        DashboardSection.PACKAGE,
        DashboardSection.WEB_PAGES,
        DashboardSection.TOD,
        DashboardSection.BUS_ITALIA_TOD,
        DashboardSection.ADS,
        DashboardSection.SMS_TICKETS,
        DashboardSection.FAVORITE_LOCATIONS,
        DashboardSection.FAVORITE_STATIONS,
        DashboardSection.FAVORITE_ROUTES,
        DashboardSection.TAXI,
        DashboardSection.TOPUP,
        DashboardSection.COMMUNITY,
        DashboardSection.ITINERARY_HISTORY,
    )
}
