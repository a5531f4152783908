/*
 * Writes the query parameters for a single-entity request. It matches the page builder but sends
 * entity_id instead of the paging fields, and it runs when withUrlParameters applies it.
 */
package com.cytadex.data.gtfs.metroentitiy.single

import io.ktor.http.ParametersBuilder as q0_2
import com.cytadex.data.gtfs.metroentitiy.MetroEntityType
import com.cytadex.data.gtfs.utils.isEmptyString
import sync.toSyncEntityType

class MetroEntityParametersBuilder(
  private val entityId: String,
  private val entityType: MetroEntityType,
  private val gtfsLang: String?,
  private val metroAreaId: String,
  private val metroRevision: String
) : (q0_2) -> Unit {
  override fun invoke(parameters: q0_2) {
    // entityId is appended as given, with no empty check, unlike gtfs_lang below.
    parameters.append("entity_id", entityId)
    parameters.append("entity_type", entityType.toSyncEntityType().value.toString())
    gtfsLang.takeUnless { isEmptyString(it) }?.let { parameters.append("gtfs_lang", it) }
    parameters.append("metro_area_id", metroAreaId)
    parameters.append("metro_revision", metroRevision)
    parameters.append("protocol_version", "1")
    parameters.append("resolve_references", "false")
  }
}
