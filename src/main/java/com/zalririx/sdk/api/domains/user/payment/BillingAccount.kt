/*
 * Defines a billing account as solvency, name, optional owner info and tags. The factories build
 * the REST-backed implementation from an owner and a name.
 */
package com.zalririx.sdk.api.domains.user.payment

import com.zalririx.sdk.api.domains.Tag
import com.zalririx.sdk.internal.domains.user.payment.BillingAccountRest
import com.zalririx.sdk.internal.domains.user.payment.OwnerInfoRest

interface BillingAccount {

    fun insolvent(): Boolean
    fun name(): BillingAccountName
    fun ownerInfo(): OwnerInfo?
    fun tags(): Set<Tag>

    companion object {
        // Starts the account as solvent with no tags, and passes only the owner's payment methods
        // on into a new OwnerInfoRest.
        fun create(ownerInfo: OwnerInfo, name: BillingAccountName): BillingAccount {
            return BillingAccountRest(
                OwnerInfoRest(ownerInfo.paymentMethods()),
                false, name, setOf()
            )
        }

        fun create(
            ownerInfo: OwnerInfo,
            insolvent: Boolean,
            name: BillingAccountName,
            tags: Set<Tag>
        ): BillingAccount {
            return BillingAccountRest(OwnerInfoRest(ownerInfo.paymentMethods()), insolvent, name, tags)
        }
    }
}
