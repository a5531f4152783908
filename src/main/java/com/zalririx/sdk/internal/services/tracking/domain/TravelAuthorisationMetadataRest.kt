/*
 * Serializable holder for travel authorisation metadata that implements the
 * TravelAuthorisationMetadata interface by overriding every property with a constructor field.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.domain.TravelAuthorisationMetadata
import com.zalririx.sdk.internal.utils.InstantStringSerializer
import kotlinx.serialization.Serializable

/**
 * Only travelAuthorisationExternalId may be null, and all other fields are required. validFrom and
 * validUntil are read and written through InstantStringSerializer rather than a default Instant
 * serializer.
 */
@Serializable
internal data class TravelAuthorisationMetadataRest(
    override val checkinStationId: String,
    override val checkinStationName: String,
    override val communityId: String,
    override val description: String,
    override val language: String,
    override val travelAuthorisationExternalId: String?,
    @Serializable(InstantStringSerializer::class)
    override val validFrom: Instant,
    @Serializable(InstantStringSerializer::class)
    override val validUntil: Instant,
    override val validityDescription: String,
    override val validityDetails: String,
) : TravelAuthorisationMetadata
