/*
 * Supplies metro areas grouped by country, fetched from the remote data source and converted into
 * MetroAreaCountry and MetroArea values. The upstream flow makes one remote call and emits one
 * MetroAreaCountries per run. inMemoryCache shares that flow in the given scope, started under
 * WhileSubscribed(5000).
 */
package com.cytadex.data.gtfs.metroareas

import com.cytadex.core.common.flow.InMemoryCacheFlow
import com.cytadex.core.common.flow.inMemoryCache
import com.cytadex.core.model.image.toPersistentImageFromId
import com.cytadex.data.gtfs.metroareas.remote.DefaultMetroAreasRemoteDataSource as MetroAreasRemoteDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow

/**
 * The scope owns the shared cache, so cancelling it ends sharing for every collector.
 */
class DefaultMetroAreasRepository(private val scope: CoroutineScope, private val remoteDataSource: MetroAreasRemoteDataSource) :
    MetroAreasRepository {

    /**
     * The flow has no catch, so any exception thrown by getMetroAreas propagates to the cache
     * layer.
     */
    override val metroAreaCountries: InMemoryCacheFlow<MetroAreaCountries> = flow {
            val getMetroAreasResponse = remoteDataSource.getMetroAreas()
            // Null countries become an empty list. Numeric ids are turned into strings, so an id
            // of 7 becomes "7".
            val metroAreaCountriesValue = getMetroAreasResponse.countries.orEmpty().map { country ->
                val countryId = country.id.toString()
                // A flag image is built only when isSetFlag() reports one; otherwise flag is null.
                // Null keywords or metro area lists become empty lists. Each metro area reuses its
                // parent's countryId.
                MetroAreaCountry(
                    countryId = countryId,
                    // We expect that the country name will always be present
                    name = country.name,
                    flag = if (country.isSetFlag()) toPersistentImageFromId(country.flag) else null,
                    keywords = country.keywords.orEmpty(),
                    metroAreas = (country.metroAreas?.map { metroArea ->
                        MetroArea(
                            countryId = countryId,
                            metroId = metroArea.id.toString(),
                            keywords = metroArea.keywords.orEmpty(),
                            // We expect that the metro area name will always be present
                            name = metroArea.name,
                        )
                    })
                        .orEmpty(),
                )
            }
            // Emits even when the response has no countries, so collectors receive an empty list
            // rather than no value.
            emit(MetroAreaCountries(countries = metroAreaCountriesValue))
        }.inMemoryCache(
        tag = "DefaultMetroAreasRepository",
        scope = scope,
        started = SharingStarted.WhileSubscribed(5000),
    )
}
