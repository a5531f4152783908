/*
 * Holds an immutable zone pass, which is a tariff, class level, validity bounds and a list of zone
 * ids, and exposes these through the Pass accessors plus zoneIds. The companion builds instances:
 * create leaves id and createdAt null, while ofInternal takes every field.
 */
package com.zalririx.sdk.api.domains.pass

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel

/**
 * A zone based tariff-pass;
 * This type specifies which zones are applicable 
 * in the user's selected [TariffId].
 */
data class ZonePass(
    val id: String?,
    val tariffId: TariffId,
    val classLevel: ClassLevel?,
    val validFrom: Instant?,
    val validTo: Instant?,
    val createdAt: Instant?,
    val zoneIds: List<String>?
) : Pass {
    override fun id(): String? = id

    override fun tariffId2(): TariffId = tariffId

    override fun classLevel(): ClassLevel? = classLevel

    override fun validFrom(): Instant? = validFrom

    override fun validTo(): Instant? = validTo

    override fun createdAt(): Instant? = createdAt

    /**
     * Returns the list as held, so null and an empty list stay distinct.
     */
    fun zoneIds(): List<String>? = zoneIds

    companion object {
        /**
         * Lets Java callers write ZonePass.create without going through Companion.
         */
        @JvmStatic
        fun create(
            tariffId: TariffId,
            classLevel: ClassLevel?,
            validFrom: Instant?,
            validTo: Instant?,
            zoneIds: List<String>?
        ): ZonePass = ofInternal(null, tariffId, classLevel, validFrom, validTo, zoneIds, null)

        /**
         * Takes zoneIds before createdAt, the reverse of the constructor order, and swaps them
         * back when building the pass.
         */
        fun ofInternal(
            id: String?,
            tariffId: TariffId,
            classLevel: ClassLevel?,
            validFrom: Instant?,
            validTo: Instant?,
            zoneIds: List<String>?,
            createdAt: Instant?
        ): ZonePass =
            ZonePass(id, tariffId, classLevel, validFrom, validTo, createdAt, zoneIds)
    }
}
