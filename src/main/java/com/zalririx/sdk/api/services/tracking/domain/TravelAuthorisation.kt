package com.zalririx.sdk.api.services.tracking.domain

/**
 * The authorisation to travel issued for a tracker: its token to show and its metadata.
 */
public interface TravelAuthorisation {
    public val additionalInfo: AdditionalInfo
    public val metadata: TravelAuthorisationMetadata
    public val travelToken: TravelToken
}
