package com.zalririx.sdk.api.domains.customerCare

/**
 * A request to the community's customer care: a general question, one about a journey, or a
 * forgotten check-out that names the stations of the journey to keep.
 */
sealed class CustomerCareRequest {
    abstract val email: Email
    abstract val comment: String?
    abstract val partnerData: Map<String, String>

    data class Generic(
        val subject: String,
        override val email: Email,
        override val comment: String,
        override val partnerData: Map<String, String> = emptyMap(),
    ) : CustomerCareRequest()

    data class JourneyRelated(
        val subject: String,
        val journeyId: String,
        override val email: Email,
        override val comment: String,
        override val partnerData: Map<String, String> = emptyMap(),
    ) : CustomerCareRequest()

    data class ForgottenCheckout(
        val journeyId: String,
        val stationIdsToKeep: List<String>,
        override val email: Email,
        override val comment: String? = null,
        override val partnerData: Map<String, String> = emptyMap(),
    ) : CustomerCareRequest()

    /**
     * The address that customer care answers to.
     */
    data class Email(val value: String)
}
