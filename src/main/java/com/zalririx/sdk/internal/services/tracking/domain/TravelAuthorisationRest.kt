/*
 * Serializable REST model of a travel authorisation that implements the public TravelAuthorisation
 * interface, so decoded data can be returned as that interface.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.AdditionalInfo
import com.zalririx.sdk.api.services.tracking.domain.TravelAuthorisation
import com.zalririx.sdk.api.services.tracking.domain.TravelToken
import kotlinx.serialization.Serializable

/**
 * The type field is not an override, so it can be read only through this internal class.
 */
@Serializable
internal data class TravelAuthorisationRest(
    override val additionalInfo: AdditionalInfo,
    override val metadata: TravelAuthorisationMetadataRest,
    override val travelToken: TravelToken,
    val type: String
) : TravelAuthorisation
