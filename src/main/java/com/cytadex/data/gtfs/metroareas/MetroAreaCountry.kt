package com.cytadex.data.gtfs.metroareas

import com.cytadex.core.model.image.Image

/**
 * Contains information like [name], [flag], [keywords] and also a list of [MetroArea].
 */
data class MetroAreaCountry(
    val countryId: String,
    val name: String,
    val flag: Image?,
    val keywords: List<String>,
    val metroAreas: List<MetroArea>,
)
