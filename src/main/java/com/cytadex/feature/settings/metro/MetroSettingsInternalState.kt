/*
 * Data class holding every loaded metro area country, the user's selected area (which may be null)
 * and a list of search items whose element types are unchecked.
 */
package com.cytadex.feature.settings.metro

import com.cytadex.data.gtfs.metroareas.MetroArea as MetroArea2
import com.cytadex.data.gtfs.metroareas.MetroAreaCountries

/**
 * Internal state of the metro area settings.
 */
data class MetroSettingsInternalState(
    val metroAreas: MetroAreaCountries,
    val userMetroArea: MetroArea2?,
    val searchItems: ArrayList<Any?>
) {
    /**
     * Prints the label InternalState rather than the class name.
     */
    override fun toString(): String {
        return "InternalState(metroAreas=$metroAreas, userMetroArea=$userMetroArea, searchItems=$searchItems)"
    }
}
