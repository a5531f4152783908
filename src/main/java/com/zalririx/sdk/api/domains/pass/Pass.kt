package com.zalririx.sdk.api.domains.pass

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel

/**
 * A pass the user holds (a travelcard, a zone or tariff subscription, ...).
 */
sealed interface Pass {
    fun id(): String?

    fun tariffId2(): TariffId

    fun classLevel(): ClassLevel?

    fun validFrom(): Instant?

    fun validTo(): Instant?

    fun createdAt(): Instant?
}
