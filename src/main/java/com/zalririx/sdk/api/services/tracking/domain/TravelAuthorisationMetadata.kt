package com.zalririx.sdk.api.services.tracking.domain

import com.zalririx.sdk.api.domains.Instant

/**
 * What a travel authorisation is for: the check-in station, the community, and its validity.
 */
public interface TravelAuthorisationMetadata {
    public val checkinStationId: String
    public val checkinStationName: String
    public val communityId: String
    public val description: String
    public val language: String
    public val travelAuthorisationExternalId: String?
    public val validFrom: Instant
    public val validUntil: Instant
    public val validityDescription: String
    public val validityDetails: String
}
