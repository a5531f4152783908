package com.zalririx.sdk.api.domains.user.payment

import com.zalririx.sdk.api.domains.Tag

/**
 * A named profile that ties a billing account to the user's payments.
 */
interface PaymentProfile {
    fun billingAccount(): BillingAccount
    fun id(): PaymentProfileId
    fun name(): PaymentProfileName
    fun tags(): Set<Tag>
}
