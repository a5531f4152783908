package com.cytadex.data.gtfs.metroareas

/**
 * Contains the list of all the known countries with their Metro Areas.
 */
data class MetroAreaCountries(
    val countries: List<MetroAreaCountry>,
)
