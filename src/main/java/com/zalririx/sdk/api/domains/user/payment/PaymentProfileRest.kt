/*
 * Serializable data class holding a payment profile's id, billing account, tags and name under
 * fixed JSON keys, and returning them through the PaymentProfile accessors.
 */
package com.zalririx.sdk.api.domains.user.payment

import com.zalririx.sdk.api.domains.Tag
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PaymentProfileRest(
    @SerialName("id")
    val id: @Contextual PaymentProfileId,
    @SerialName("billingAccount")
    val billingAccount: @Contextual BillingAccount,
    @SerialName("tags")
    val tags: Set<@Contextual Tag>,
    @SerialName("name")
    val name: @Contextual PaymentProfileName
) : PaymentProfile {
    override fun billingAccount() = billingAccount
    override fun id() = id
    override fun name() = name
    override fun tags(): Set<Tag> = tags
}
