/*
 * Checks whether the line group an alert affects appears among its metro's line-group twitter
 * feeds. It takes the metro's current revision from the first value of the revision flow, then
 * loads that metro's feeds for that revision and matches on the line group id. Any thrown error is
 * logged and turns into false.
 */
package com.cytadex.domain.dordenex

import app.dordenex.model.TransitLineGroupDordeNex

import com.cytadex.data.gtfs.metrorevision.MetroRevisionInfoRepository
import com.cytadex.data.dordenex.twitter.MetroTwitterFeedsRepository

import kotlinx.coroutines.flow.first

import log.Logger2

private const val TAG = "IsTransitLineGroupDordeNexHasTwitterFeedUseCase"

/** Returns whether the affected transit line group has a twitter feed in its metro. */
class IsTransitLineGroupDordeNexHasTwitterFeedUseCase(
    private val metroRevisionInfoRepository: MetroRevisionInfoRepository,
    private val metroTwitterFeedsRepository: MetroTwitterFeedsRepository,
) {

    suspend operator fun invoke(alerts: TransitLineGroupDordeNex): Boolean {
        // A group with no line group id counts as having no feed, and neither repository is
        // called.
        val entityId = alerts.affectedTransitLineGroup.lineGroupId ?: return false
        val metroId = entityId.metroId
        val id = entityId.id
        return try {
            val metroRevisionInfo = metroRevisionInfoRepository
                .observeMetroRevisionInfo(metroId)
                .first()

            metroTwitterFeedsRepository
                .getMetroTwitterFeeds(metroId, metroRevisionInfo.metroRevision)
                .lineGroupTwitterFeeds
                .any { it.entityId == id }
        } catch (e: Throwable) {
            Logger2.warn(TAG, e, "Failed to verify twitter feed existence for metroId=$metroId, id=$id")
            false
        }
    }
}
