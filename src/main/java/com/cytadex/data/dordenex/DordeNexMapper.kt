/*
 * Converts protocol messages from the service-alert and twitter-feed services into the app's own
 * models. Ids arrive bare and are paired with the caller's metroId into MetroEntityId, so the same
 * metroId must be passed through every call that builds one digest. toLineAlertDigest builds a
 * line group by chaining toLineInfo for the affected line and toServiceStatus for its status.
 * toMetroTwitterFeeds splits one feed list into agency and line-group lists.
 */
package com.cytadex.data.dordenex

import app.dordenex.model.ServiceAlertAffectedTransitLineGroup
import app.dordenex.model.TransitLineGroupDordeNex
import com.cytadex.core.model.image.toPersistentImage
import com.cytadex.core.model.metro.MetroEntityId
import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.dordenex.model.ServiceAlertCategory
import com.cytadex.data.dordenex.model.ServiceAlertStatus
import com.cytadex.data.dordenex.twitter.MetroTwitterFeeds
import com.cytadex.data.dordenex.twitter.TwitterFeed
import com.telmezo.cytadex.protocol.dordeNex.MVAffectedLine
import com.telmezo.cytadex.protocol.dordeNex.MVLineAlertDigest
import com.telmezo.cytadex.protocol.dordeNex.MVServiceStatus
import com.telmezo.cytadex.protocol.dordeNex.MVServiceStatusCategory
import com.telmezo.cytadex.protocol.twitterservicealerts.MVGetMetroTwitterFeedsResponse
import com.telmezo.cytadex.protocol.twitterservicealerts.MVTwitterFeedType

internal fun MVServiceStatus.toServiceStatus(): ServiceAlertStatus {
    // The when has no else, so each enum constant needs its own branch; a new category fails to
    // compile here instead of falling through. None maps to UNKNOWN.
    val category = when (this.category) {
        MVServiceStatusCategory.None -> ServiceAlertCategory.UNKNOWN
        MVServiceStatusCategory.Regular -> ServiceAlertCategory.REGULAR
        MVServiceStatusCategory.Modified -> ServiceAlertCategory.MODIFIED
        MVServiceStatusCategory.Info -> ServiceAlertCategory.INFO
        MVServiceStatusCategory.Critical -> ServiceAlertCategory.CRITICAL
    }

    return ServiceAlertStatus(
        category = category,
        description = desc
    )
}

/**
 * A null feed list yields two empty lists, and feeds of any type other than AGENCY or LINE are
 * dropped. The time is taken when mapping runs, not from the response.
 */
internal fun MVGetMetroTwitterFeedsResponse.toMetroTwitterFeeds(metroId: String, metroRevision: String): MetroTwitterFeeds {
    // The feed list is scanned twice, once per type, and numeric refIds become strings.
    return MetroTwitterFeeds(
        updateTime = UtcTime.now(),
        metroId = metroId,
        metroRevision = metroRevision,
        agencyTwitterFeeds = feeds.orEmpty()
            .asSequence()
            .filter { it.feedType == MVTwitterFeedType.AGENCY }
            .map { TwitterFeed(it.refId.toString(), it.handle) }
            .toList(),
        lineGroupTwitterFeeds = feeds.orEmpty()
            .asSequence()
            .filter { it.feedType == MVTwitterFeedType.LINE }
            .map { TwitterFeed(it.refId.toString(), it.handle) }
            .toList()
    )
}

/**
 * Optional fields become null when unset; with metroId "7" and lineGroupId 12 the id is
 * MetroEntityId("7", "12").
 */
internal fun MVAffectedLine.toLineInfo(metroId: String): ServiceAlertAffectedTransitLineGroup {
    return ServiceAlertAffectedTransitLineGroup(
        lineGroupId = if (isSetLineGroupId()) MetroEntityId(metroId, lineGroupId.toString()) else null,
        name = name,
        icon = if (isSetIcon()) icon.toPersistentImage() else null
    )
}

/**
 * Alert ids keep their order and each is paired with metroId; the affected line and the status go
 * through the mappers above.
 */
internal fun MVLineAlertDigest.toLineAlertDigest(metroId: String): TransitLineGroupDordeNex {
    return TransitLineGroupDordeNex(
        affectedTransitLineGroup = affectedLine.toLineInfo(metroId = metroId),
        status = serviceStatus.toServiceStatus(),
        alertIds = alertIds.map { MetroEntityId(metroId, it) }
    )
}
