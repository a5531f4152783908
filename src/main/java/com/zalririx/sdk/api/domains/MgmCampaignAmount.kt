/*
 * Serializable pair of a Money amount and a nullable currency code string.
 */
package com.zalririx.sdk.api.domains

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MgmCampaignAmount(
    @SerialName("amount")
    val amount: Money,
    @SerialName("currency")
    val currency: String?,
)
