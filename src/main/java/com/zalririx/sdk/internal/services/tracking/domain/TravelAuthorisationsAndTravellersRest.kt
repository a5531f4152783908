/*
 * REST model that pairs an optional travel authorisation with its travellers, exposed through the
 * public TravelAuthorisationsAndTravellers interface.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.TravelAuthorisationsAndTravellers
import com.zalririx.sdk.api.services.tracking.domain.Traveller
import com.zalririx.sdk.internal.utils.TravellerListSerializer
import kotlinx.serialization.Serializable

/**
 * travelAuthorisation is nullable. The travellers list is encoded and decoded with
 * TravellerListSerializer instead of the generated serializer.
 */
@Serializable
internal data class TravelAuthorisationsAndTravellersRest(
    override val travelAuthorisation: TravelAuthorisationRest?,
    @Serializable(with = TravellerListSerializer::class)
    override val travellers: List<Traveller>
) : TravelAuthorisationsAndTravellers
