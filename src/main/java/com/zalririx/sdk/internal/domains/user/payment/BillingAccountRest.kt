/*
 * Describes a billing account's owner info, insolvency flag, name and tags as a serializable class
 * whose getters return the stored fields for the public interface.
 */
package com.zalririx.sdk.internal.domains.user.payment

import com.zalririx.sdk.api.domains.Tag
import com.zalririx.sdk.api.domains.user.payment.BillingAccount
import com.zalririx.sdk.api.domains.user.payment.BillingAccountName
import com.zalririx.sdk.api.domains.user.payment.OwnerInfo
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class BillingAccountRest(
    val ownerInfo: OwnerInfoRest?,
    val insolvent: Boolean = false,
    @Contextual
    val name: BillingAccountName,
    val tags: Set<@Contextual Tag>
) : BillingAccount {
    override fun insolvent() = insolvent

    override fun name(): BillingAccountName = name

    override fun ownerInfo(): OwnerInfo? = ownerInfo

    override fun tags(): Set<Tag> = tags
}
