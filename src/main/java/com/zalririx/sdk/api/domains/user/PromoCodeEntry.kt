package com.zalririx.sdk.api.domains.user

import kotlinx.serialization.Serializable

/**
 * A promo code that the user enters; the server answers with the redeemed entry.
 */
@Serializable
data class PromoCodeEntry(val code: String)
