package com.cytadex.data.gtfs.metroareas

/**
 * A particular Metro Area with its identifiers, name and keywords.
 */
data class MetroArea(
    val countryId: String,
    val metroId: String,
    val name: String,
    val keywords: List<String>,
)
