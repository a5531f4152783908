/*
 * Writes the query parameters for an entities-page request into a Ktor ParametersBuilder. As a
 * function value, it is passed to withUrlParameters and runs when the request is built.
 */
package com.cytadex.data.gtfs.metroentitiy.page

import io.ktor.http.ParametersBuilder as q0_2
import com.cytadex.data.gtfs.metroentitiy.MetroEntityType
import com.cytadex.data.gtfs.utils.isEmptyString
import sync.toSyncEntityType

class MetroEntityPageParametersBuilder(
  private val entitiesCount: Int,
  private val entityType: MetroEntityType,
  private val fromEntityId: Int,
  private val gtfsLang: String?,
  private val metroAreaId: String,
  private val metroRevision: String
) : (q0_2) -> Unit {
  override fun invoke(parameters: q0_2) {
    parameters.append("entities_count", entitiesCount.toString())
    // The type is sent as the numeric value of its sync entity type, not as the enum name.
    parameters.append("entity_type", entityType.toSyncEntityType().value.toString())
    parameters.append("from_entity_id", fromEntityId.toString())
    // gtfs_lang is left out when the language is null or isEmptyString accepts it, so the request
    // then carries no language parameter.
    gtfsLang.takeUnless { isEmptyString(it) }?.let { parameters.append("gtfs_lang", it) }
    parameters.append("metro_area_id", metroAreaId)
    parameters.append("metro_revision", metroRevision)
    parameters.append("protocol_version", "1")
    parameters.append("resolve_references", "false")
  }
}
