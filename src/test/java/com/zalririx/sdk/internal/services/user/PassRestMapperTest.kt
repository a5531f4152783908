/*
 * Checks the mapping between REST pass types and domain passes in both directions, as plain JUnit
 * with no Android runtime. One test feeds PassRestMapper.toPasses a mixed list with an
 * UnknownPassTypeRest in the middle; the other maps a generic and a half-fare pass to the domain
 * and back through DomainPassMapper and compares with equals, so any field lost either way fails
 * it.
 */
package com.zalririx.sdk.internal.services.user

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.GenericPass
import com.zalririx.sdk.api.domains.pass.TariffPass
import com.zalririx.sdk.api.domains.pass.ZonePass
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.internal.adapters.json.pass.GenericPassRest
import com.zalririx.sdk.internal.adapters.json.pass.HalfFarePassRest
import com.zalririx.sdk.internal.adapters.json.pass.TariffPassRest
import com.zalririx.sdk.internal.adapters.json.pass.UnknownPassTypeRest
import com.zalririx.sdk.internal.adapters.json.pass.ZonePassRest
import org.junit.Assert.assertEquals
import org.junit.Test

class PassRestMapperTest {
    /**
     * Fixed validity bounds shared by all passes, so the comparisons don't depend on the current
     * time.
     */
    private val from = Instant.ofEpochMilli(1_700_000_000_000)
    private val to = Instant.ofEpochMilli(1_800_000_000_000)

    @Test
    fun passesOfAnUnknownTypeAreSkippedAndTheRestKeepTheirOrder() {
        // The unknown type sits between two known passes, so dropping it must also keep the order
        // of the rest.
        val passes = PassRestMapper.toPasses(
            listOf(
                ZonePassRest(listOf("z1", "z2"), "p1", TariffId.create("t-zones"), ClassLevel.SECOND, from, to, null),
                UnknownPassTypeRest,
                TariffPassRest("p2", TariffId.create("t-plain"), ClassLevel.FIRST, from, to, null),
            )
        )

        // Three inputs, two outputs.
        assertEquals(2, passes.size)
        val zonePass = passes[0] as ZonePass
        assertEquals(listOf("z1", "z2"), zonePass.zoneIds())
        // tariffId2 must carry the zone pass's tariff id.
        assertEquals("t-zones", zonePass.tariffId2().value())
        // FIRST is set only on the third input, so this also shows the tariff pass ended up at
        // index 1.
        assertEquals(ClassLevel.FIRST, (passes[1] as TariffPass).classLevel())
    }

    @Test
    fun aPassMappedToTheDomainAndBackIsUnchanged() {
        val generic = GenericPassRest("p3", TariffId.create("t-generic"), ClassLevel.SECOND, from, to, from, "meta-1", "Museum card")
        val halfFare = HalfFarePassRest("p4", TariffId.create("t-half"), ClassLevel.FIRST, from, to, from)

        val mapped = PassRestMapper.toPass(generic) as GenericPass
        // metaId and displayName come from the generic pass's last two constructor arguments,
        // createdAt from its sixth.
        assertEquals("meta-1", mapped.metaId())
        assertEquals("Museum card", mapped.displayName())
        assertEquals(from, mapped.createdAt())
        assertEquals(generic, DomainPassMapper.toRest(mapped))
        // The half-fare pass goes through both mappers without a cast.
        assertEquals(halfFare, DomainPassMapper.toRest(PassRestMapper.toPass(halfFare)))
    }
}
