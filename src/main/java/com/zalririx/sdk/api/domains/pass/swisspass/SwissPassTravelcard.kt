package com.zalririx.sdk.api.domains.pass.swisspass

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.pass.zone.ZoneId
import com.zalririx.sdk.api.domains.user.ClassLevel

/**
 * A subscription held on a SwissPass card.
 */
interface SwissPassTravelcard {
    val id: String
    val tariffId: TariffId
    val classLevel: ClassLevel
    val displayValidityStart: String
    val displayValidityEnd: String
    val validFrom: Instant
    val validUntil: Instant

    interface HalfFare : SwissPassTravelcard

    interface Tariff : SwissPassTravelcard

    interface Zones : SwissPassTravelcard {
        val zones: List<ZoneId>
    }

    /**
     * A subscription of a type this SDK version does not know.
     */
    interface Unknown : SwissPassTravelcard
}
