/*
 * Groups check-in station, community, travel and traveller fields into one object that
 * kotlinx.serialization encodes and decodes; externalData is the only field that may be null.
 */
package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.api.services.tracking.domain.TravellerDraft
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * The Json instance in use must register a contextual serializer for CommunityId, or encoding and
 * decoding this class fail.
 */
@Serializable
internal data class TrackerCreationDataRest(
    val checkInStationId: String,
    val checkInStationName: String,
    val proposedStationId: String,
    @Contextual
    val communityId: CommunityId,
    val travelOptions: TravelOptions,
    val checkInStationSource: CheckInStationSourceRest,
    val beOutEnabled: Boolean,
    val externalData: Map<String, String>?,
    val travellers: List<TravellerDraft>,
    val trackingToken: String
)
