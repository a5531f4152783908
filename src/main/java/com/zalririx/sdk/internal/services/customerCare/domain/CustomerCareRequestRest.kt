/*
 * Defines the serializable body variants for customer care requests: a forgotten checkout, a
 * journey-related issue and a generic message, each carrying an email and partner data.
 */
package com.zalririx.sdk.internal.services.customerCare.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each subtype is encoded with its SerialName as the type discriminator value, so renaming a class
 * does not change the wire format.
 */
@Serializable
sealed interface CustomerCareRequestRest {

    @Serializable
    @SerialName("forgottenCheckout")
    data class ForgottenCheckout(
        val journeyId: String,
        val stationsToKeep: List<String>,
        val email: String,
        val comment: String? = null,
        val partnerData: Map<String, String>
    ) : CustomerCareRequestRest

    @Serializable
    @SerialName("journeyRelated")
    data class JourneyRelated(
        val subject: String,
        val journeyId: String,
        val email: String,
        val comment: String,
        val partnerData: Map<String, String>
    ) : CustomerCareRequestRest

    @Serializable
    @SerialName("generic")
    data class Generic(
        val subject: String,
        val email: String,
        val comment: String,
        val partnerData: Map<String, String>
    ) : CustomerCareRequestRest

}
