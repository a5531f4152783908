/*
 * Fetches one page of synced metro entities from the CDN server's entities-page endpoint.
 * getMetroEntityPage passes its arguments to MetroEntityPageParametersBuilder, which the request
 * lambda applies as URL parameters. It then turns the decoded list response into a sequence of
 * entities. A 404 becomes null, and other client errors are rethrown.
 */
package com.cytadex.data.gtfs.metroentitiy.page

import io.ktor.http.HttpStatusCode as n0_2
import com.cytadex.core.network.Backend
import com.cytadex.core.network.sendAndReadResponse
import com.cytadex.core.network.withUrlParameters
import com.cytadex.data.gtfs.metroentitiy.MetroEntityType
import com.telmezo.cytadex.protocol.sync.MVSyncEntitiesListResponse
import com.telmezo.cytadex.protocol.sync.MVSyncedEntity
import io.ktor.client.HttpClient
import io.ktor.client.plugins.ClientRequestException

class DefaultMetroEntityPageRemoteDataSource(
  private val httpClient: HttpClient
) {
  suspend fun getMetroEntityPage(
    metroAreaId: String,
    metroRevision: String,
    gtfsLang: String,
    entityType: MetroEntityType,
    fromEntityId: Int,
    entitiesCount: Int
  ) : Sequence<MVSyncedEntity>? {
    return try {
      val responses = httpClient.sendAndReadResponse<MVSyncEntitiesListResponse>(
        Backend.CDN_SERVER,
        "V5/Entities/EntitiesPage"
      ) {
        withUrlParameters(
          MetroEntityPageParametersBuilder(
            entitiesCount = entitiesCount,
            entityType = entityType,
            fromEntityId = fromEntityId,
            gtfsLang = gtfsLang,
            metroAreaId = metroAreaId,
            metroRevision = metroRevision,
          )
        )
      }.responses
      // The sequence maps over the list that is already decoded, so each entity is read only as
      // the caller iterates. No entity-type check is made here, unlike the single-entity source.
      responses.asSequence().map { it.entity }
    } catch (exception: ClientRequestException) {
      // Only ClientRequestException is caught, so any other exception thrown by the request
      // propagates unchanged.
      when (exception.response.status) {
        n0_2.NotFound -> null
        else -> throw exception
      }
    }
  }
}
