package com.zalririx.sdk.api.services.tracking.domain

/**
 * A travel authorisation (null while none is issued) with the travellers it covers.
 */
public interface TravelAuthorisationsAndTravellers {
    public val travelAuthorisation: TravelAuthorisation?
    public val travellers: List<Traveller>
}
