/*
 * Builds the path of a region's gzipped line-search file and downloads it from the CDN resources
 * backend as a stream of section objects, collected into a list; each fetch first builds the path,
 * which depends on a per-region configuration flag.
 */
package com.cytadex.data.gtfs.searchablelinegroup.remote

import com.cytadex.core.network.Backend
import com.cytadex.core.network.asListResourceResponse
import com.cytadex.core.network.createListResourceRequestStream
import com.cytadex.data.configuration.ConfigurationRepository
import com.cytadex.data.gtfs.utils.GtfsConfig
import com.cytadex.data.gtfs.utils.isEmptyString
import com.telmezo.cytadex.protocol.search.MVSearchLineGroupSection
import app.core.AppConfig as AppProperties
import io.ktor.client.HttpClient
import kotlinx.coroutines.flow.toCollection

/*
 * DefaultSearchableLineGroupRemoteDataSource pulls searchable line groups from the CDN resources backend.
 * It builds the resource path and streams the results as a list.
 */
class DefaultSearchableLineGroupRemoteDataSource(
    appProperties: AppProperties,
    private val client: HttpClient,
    private val configurationRepository: ConfigurationRepository
) {
    /**
     * Segments are appended in a fixed order; e.g. basePath "b", region "r", flag set,
     * subdirectory "s" gives "b/0/myjta/s/line_search_data_r.gz".
     */
    suspend fun createApiPath(region: String, basePath: String, subDirectoryName: String): String {
        var url = "$basePath/0"
        if (configurationRepository.fetch(region, GtfsConfig.hasSpecificLineSearchData)) {
            url += "/myjta"
        }
        // The subdirectory segment is left out whenever isEmptyString reports it empty.
        if (!isEmptyString(subDirectoryName)) {
            url += "/$subDirectoryName"
        }
        url += "/line_search_data_$region.gz"
        return url
    }

    suspend fun getSearchableLineGroups(region: String, basePath: String, subDirectoryName: String): ArrayList<MVSearchLineGroupSection> {
        val url = createApiPath(region, basePath, subDirectoryName)
        // toCollection suspends until the flow completes, so every emitted section lands in one
        // new ArrayList.
        return createListResourceRequestStream(client, Backend.CDN_RESOURCES, url).asListResourceResponse(client.coroutineContext, MVSearchLineGroupSection::class).toCollection(ArrayList())
    }
}
