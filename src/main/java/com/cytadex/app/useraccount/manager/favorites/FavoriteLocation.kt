package com.cytadex.app.useraccount.manager.favorites

import com.cytadex.transit.LocationDescriptor

/**
 * A favorite location (home, work or another place), held by its location descriptor, with the
 * name the user gave it, if any.
 */
class FavoriteLocation(
    location: LocationDescriptor,
    source: FavoriteSource,
    @JvmField val name: String?,
) : Favorite<LocationDescriptor>(location, source)
