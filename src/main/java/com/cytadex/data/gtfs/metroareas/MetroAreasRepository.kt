package com.cytadex.data.gtfs.metroareas

import com.cytadex.core.common.flow.InMemoryCacheFlow

/**
 * Contains all the countries containing their metro areas.
 */
interface MetroAreasRepository {

    /**
     * Holds the full country list as a single value. Look up a single metro with findMetroArea.
     */
    val metroAreaCountries: InMemoryCacheFlow<MetroAreaCountries>
}
