package com.cytadex.app.useraccount.manager.favorites

import com.cytadex.tripplanner.TripPlannerRoute

/**
 * A favorite route: the planned route and the name the user gave it, if any.
 */
class FavoriteRoute(
    @JvmField val name: String?,
    route: TripPlannerRoute,
    source: FavoriteSource,
) : Favorite<TripPlannerRoute>(route, source)
