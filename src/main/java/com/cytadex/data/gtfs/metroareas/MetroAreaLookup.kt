package com.cytadex.data.gtfs.metroareas

/**
 * Finds metro area with given [metroId] among the metro areas of all the countries.
 *
 * @param metroId id for metro
 * @return [MetroArea] object with matching metro id
 */
fun MetroAreaCountries.findMetroArea(metroId: String): MetroArea? {
    // The lazy sequence stops at the first match. It returns null if no id matches, and the first
    // country wins on duplicates.
    return countries
        .asSequence()
        .flatMap { it.metroAreas.asSequence() }
        .firstOrNull { it.metroId == metroId }
}
