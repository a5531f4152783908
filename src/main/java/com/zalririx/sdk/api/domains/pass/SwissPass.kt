/*
 * Models a Pass that adds a CkmNumber and a list of SwissPassTravelcard entries to the common pass
 * fields. ofInternal does not take a tariff. It builds the TariffId from SWISS_PASS_TARIFF_ID on
 * every call. create delegates to ofInternal with defaults. Unlike the other passes, this
 * constructor is public, so callers can still build an instance directly with any tariff.
 */
package com.zalririx.sdk.api.domains.pass

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.swisspass.CkmNumber
import com.zalririx.sdk.api.domains.pass.swisspass.SwissPassTravelcard
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel

data class SwissPass(
    val id: String?,
    val tariffId: TariffId,
    val classLevel: ClassLevel?,
    val validFrom: Instant?,
    val validTo: Instant?,
    val createdAt: Instant?,
    val ckmNumber: CkmNumber?,
    val travelcards: List<SwissPassTravelcard>?
) : Pass {

    override fun id() = id

    override fun tariffId2() = tariffId

    override fun classLevel() = classLevel

    override fun validFrom() = validFrom

    override fun validTo() = validTo

    override fun createdAt() = createdAt

    fun ckmNumber() = ckmNumber

    /**
     * May be null when the pass comes from ofInternal or the constructor, whereas create supplies
     * an empty list.
     */
    fun travelcards() = travelcards

    companion object {
        /**
         * The tariff id string given to every SwissPass built through ofInternal or create.
         */
        const val SWISS_PASS_TARIFF_ID = "T-CH-swisspass"

        /**
         * Arguments are positional, so they must keep the constructor order. The second slot is
         * the tariff, which is filled from the constant rather than from the caller.
         */
        fun ofInternal(
            id: String?,
            ckmNumber: CkmNumber?,
            travelcards: List<SwissPassTravelcard>?,
            classLevel: ClassLevel?,
            validFrom: Instant?,
            validTo: Instant?,
            createdAt: Instant?
        ) =
            SwissPass(
                id,
                TariffId.create(SWISS_PASS_TARIFF_ID),
                classLevel,
                validFrom,
                validTo,
                createdAt,
                ckmNumber,
                travelcards,
            )

        /**
         * Starts a pass with an empty, non-null travelcards list and SECOND class, with no
         * validity window, id or creation time. ckmNumber may itself be null.
         */
        fun create(
            ckmNumber: CkmNumber?,
        ) =
            ofInternal(
                id = null,
                ckmNumber = ckmNumber,
                travelcards = emptyList(),
                classLevel = ClassLevel.SECOND,
                validFrom = null,
                validTo = null,
                createdAt = null
            )
    }
}
