/*
 * Models a half-fare Pass that has only the common fields: id, tariff, class level, validity
 * window and creation time. create builds a new pass with no id or creation time and a fixed class
 * level. ofInternal takes every field and forwards them positionally to the internal constructor.
 */
package com.zalririx.sdk.api.domains.pass

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel

data class HalfFarePass internal constructor(
    val id: String?,
    val tariffId: TariffId,
    val classLevel: ClassLevel?,
    val validFrom: Instant?,
    val validTo: Instant?,
    val createdAt: Instant?
) : Pass {

    override fun id() = id

    override fun tariffId2() = tariffId

    override fun classLevel() = classLevel

    override fun validFrom() = validFrom

    override fun validTo() = validTo

    override fun createdAt() = createdAt

    companion object {

        /**
         * The caller cannot choose the class level here. It is fixed to ClassLevel.FIRST, and id
         * and createdAt are null.
         */
        fun create(
            tariffId: TariffId,
            validFrom: Instant?,
            validTo: Instant?
        ) =
            ofInternal(
                id = null,
                tariffId = tariffId,
                validFrom = validFrom,
                validTo = validTo,
                createdAt = null,
                classLevel = ClassLevel.FIRST
            )

        /**
         * Forwards arguments by position, so their order must follow the constructor. classLevel
         * is the last parameter here but the third constructor argument. Moving it wrongly would
         * still compile only if the types happened to line up.
         */
        fun ofInternal(
            id: String?,
            tariffId: TariffId,
            validFrom: Instant?,
            validTo: Instant?,
            createdAt: Instant?,
            classLevel: ClassLevel?
        ) =
            HalfFarePass(id, tariffId, classLevel, validFrom, validTo, createdAt)
    }
}
