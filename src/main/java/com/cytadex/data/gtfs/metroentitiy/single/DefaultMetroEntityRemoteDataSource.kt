/*
 * Fetches a single synced metro entity by id from the CDN server's entity endpoint. getMetroEntity
 * builds its URL parameters with MetroEntityParametersBuilder and takes the first item of the
 * decoded list response. It checks that the item's sync type matches the requested MetroEntityType
 * before returning its entity. An empty list or a 404 yields null, while other client errors and
 * type mismatches are thrown.
 */
package com.cytadex.data.gtfs.metroentitiy.single

import io.ktor.http.HttpStatusCode as n0_2
import com.cytadex.core.network.Backend
import com.cytadex.core.network.sendAndReadResponse
import com.cytadex.core.network.withUrlParameters
import com.cytadex.data.gtfs.metroentitiy.MetroEntityType
import com.telmezo.cytadex.protocol.sync.MVSyncEntitiesListResponse
import com.telmezo.cytadex.protocol.sync.MVSyncEntityType
import com.telmezo.cytadex.protocol.sync.MVSyncedEntity
import io.ktor.client.HttpClient
import io.ktor.client.plugins.ClientRequestException

class DefaultMetroEntityRemoteDataSource(private val httpClient: HttpClient) {
  companion object {
    /**
     * Maps each MetroEntityType to the MVSyncEntityType a response must carry. It throws
     * IllegalArgumentException on a mismatch, for example when TRANSIT_LINE is requested but the
     * item says TripPattern. Because the when is an exhaustive expression, a new enum value will
     * not compile until it is mapped.
     */
    fun ensureValidEntityType(entityType: MetroEntityType, mvSyncEntityType: MVSyncEntityType) {
      val requiredEntityType = when (entityType) {
        MetroEntityType.TRANSIT_LINE_GROUP -> MVSyncEntityType.LineGroup
        MetroEntityType.TRANSIT_LINE -> MVSyncEntityType.LineSummaries
        MetroEntityType.TRANSIT_STOP -> MVSyncEntityType.StopGeographicObjects
        MetroEntityType.TRANSIT_PATTERN -> MVSyncEntityType.TripPattern
        MetroEntityType.BICYCLE_STOP -> MVSyncEntityType.BicycleStop
        MetroEntityType.SHAPE -> MVSyncEntityType.TripShape
        MetroEntityType.SHAPE_SEGMENT -> MVSyncEntityType.LineShapeSegment
        MetroEntityType.TRANSIT_FREQUENCY -> MVSyncEntityType.TripFrequency
      }
      if (mvSyncEntityType != requiredEntityType) {
        throw IllegalArgumentException("mvSyncEntityType $mvSyncEntityType does not match required entity type $entityType")
      }
    }
  }

  suspend fun getMetroEntity(
    metroAreaId: String,
    metroRevision: String,
    gtfsLang: String,
    entityType: MetroEntityType,
    entityId: String
  ) : MVSyncedEntity? {
    return try {
      // Only the first response is used and any later items are ignored. The return null leaves
      // getMetroEntity directly from inside the try.
      val response = httpClient.sendAndReadResponse<MVSyncEntitiesListResponse>(
        Backend.CDN_SERVER,
        "V5/Entities/Entity"
      ) {
        withUrlParameters(
          MetroEntityParametersBuilder(
            metroAreaId = metroAreaId,
            metroRevision = metroRevision,
            gtfsLang = gtfsLang,
            entityType = entityType,
            entityId = entityId
          )
        )
      }.responses.firstOrNull() ?: return null
      // A mismatch throws IllegalArgumentException, which is not a ClientRequestException, so it
      // escapes the catch below.
      ensureValidEntityType(entityType, response.entityType)
      response.entity
    } catch (exception: ClientRequestException) {
      when (exception.response.status) {
        n0_2.NotFound -> null
        else -> throw exception
      }
    }
  }
}
