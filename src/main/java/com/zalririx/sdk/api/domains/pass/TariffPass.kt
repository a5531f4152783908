/*
 * Holds an immutable tariff pass and exposes its fields through the Pass accessor methods. The
 * companion builds instances: create leaves id and createdAt null, while ofInternal takes every
 * field.
 */
package com.zalririx.sdk.api.domains.pass

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel

/**
 * A general tariff-based Pass
 */
data class TariffPass(
    val id: String?,
    val tariffId: TariffId,
    val classLevel: ClassLevel?,
    val validFrom: Instant?,
    val validTo: Instant?,
    val createdAt: Instant?
) : Pass {
    override fun id(): String? = id

    /**
     * Returns the only non-nullable field; the other accessors may return null.
     */
    override fun tariffId2(): TariffId = tariffId

    override fun classLevel(): ClassLevel? = classLevel

    override fun validFrom(): Instant? = validFrom

    override fun validTo(): Instant? = validTo

    override fun createdAt(): Instant? = createdAt

    companion object {
        fun create(
            tariffId: TariffId, classLevel: ClassLevel?, validFrom: Instant?, validTo: Instant?
        ): TariffPass = ofInternal(null, tariffId, classLevel, validFrom, validTo, null)

        /**
         * Passes its arguments to the constructor in the same order, so id and createdAt are kept
         * as given, null included.
         */
        fun ofInternal(
            id: String?,
            tariffId: TariffId,
            classLevel: ClassLevel?,
            validFrom: Instant?,
            validTo: Instant?,
            createdAt: Instant?
        ): TariffPass = TariffPass(id, tariffId, classLevel, validFrom, validTo, createdAt)
    }
}
