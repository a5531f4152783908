package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.domains.trackerclientoptions.TrackerClientOption
import com.zalririx.sdk.internal.services.tracking.domain.BeaconScanning
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData
import com.zalririx.sdk.internal.services.tracking.domain.TravelAuthorisationsAndTravellersRest
import com.zalririx.sdk.internal.utils.InstantEpochMillisSerializer
import com.zalririx.sdk.internal.utils.TrackerClientOptionSerializer
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * A tracker as the tracker endpoints return it. [owned] tells whether the check-in belongs to the
 * tracking token of this device.
 */
@Serializable
internal data class TrackerDataRest(
    val id: String,
    @Contextual
    val communityId: CommunityId? = null,
    @Serializable(with = InstantEpochMillisSerializer::class)
    val checkedInAt: Instant,
    val checkInStationId: String,
    val checkInStationName: String? = null,
    val travelAuthorisationsAndTravellers: List<TravelAuthorisationsAndTravellersRest> = emptyList(),
    val beaconScanning: BeaconScanning? = null,
    val externalData: Map<String, String>? = null,
    val clientOptions: Set<@Serializable(with = TrackerClientOptionSerializer::class) TrackerClientOption?>? = null,
    @Serializable(with = InstantEpochMillisSerializer::class)
    val checkedOutAt: Instant? = null,
    @Serializable(with = InstantEpochMillisSerializer::class)
    val closingAt: Instant? = null,
    @Serializable(with = InstantEpochMillisSerializer::class)
    val closedAt: Instant? = null,
    val owned: Boolean = true,
) {
    /**
     * owned is not carried into TrackerData. clientOptions tolerates a missing set and null
     * entries: for example, [A, null, B] becomes {A, B}, and a null set becomes an empty set.
     * travelAuthorisationsAndTravellers is passed on still in its Rest form.
     */
    fun toDomain() = TrackerData(
        id = TrackerId.create(id),
        communityId = communityId,
        checkedInAt = checkedInAt,
        checkInStationId = checkInStationId,
        checkInStationName = checkInStationName,
        travelAuthorisationsAndTravellers = travelAuthorisationsAndTravellers,
        beaconScanning = beaconScanning,
        externalData = externalData,
        clientOptions = clientOptions?.filterNotNull()?.toSet() ?: emptySet(),
        checkedOutAt = checkedOutAt,
        closingAt = closingAt,
        closedAt = closedAt,
    )
}
