/*
 * Turns REST pass models into domain passes by matching each concrete type and calling that type's
 * ofInternal factory. The list method drops unknown types before mapping, so the throwing branch
 * is reached only when toPass is called directly with an unknown pass.
 */
package com.zalririx.sdk.internal.services.user

import com.zalririx.sdk.api.domains.pass.GenericPass
import com.zalririx.sdk.api.domains.pass.HalfFarePass
import com.zalririx.sdk.api.domains.pass.Pass
import com.zalririx.sdk.api.domains.pass.SwissPass
import com.zalririx.sdk.api.domains.pass.TariffPass
import com.zalririx.sdk.api.domains.pass.VvvCardPass
import com.zalririx.sdk.api.domains.pass.ZonePass
import com.zalririx.sdk.internal.adapters.json.pass.GenericPassRest
import com.zalririx.sdk.internal.adapters.json.pass.HalfFarePassRest
import com.zalririx.sdk.internal.adapters.json.pass.PassRest
import com.zalririx.sdk.internal.adapters.json.pass.SwissPassRest
import com.zalririx.sdk.internal.adapters.json.pass.TariffPassRest
import com.zalririx.sdk.internal.adapters.json.pass.UnknownPassTypeRest
import com.zalririx.sdk.internal.adapters.json.pass.VvvCardPassRest
import com.zalririx.sdk.internal.adapters.json.pass.ZonePassRest

internal object PassRestMapper {

    @JvmStatic
    fun toPasses(passes: List<PassRest>): List<Pass> {
        // Passes of unknown type cannot be mapped and are skipped.
        return passes.filter { it !is UnknownPassTypeRest }.map { toPass(it) }
    }

    @JvmStatic
    fun toPass(pass: PassRest): Pass {
        return when (pass) {
            is ZonePassRest ->
                ZonePass.ofInternal(pass.id, pass.tariffId, pass.classLevel, pass.validFrom, pass.validTo, pass.zoneIds, pass.createdAt)

            is TariffPassRest ->
                TariffPass.ofInternal(pass.id, pass.tariffId, pass.classLevel, pass.validFrom, pass.validTo, pass.createdAt)

            is VvvCardPassRest ->
                VvvCardPass.ofInternal(pass.id, pass.number, pass.classLevel, pass.validFrom, pass.validTo, pass.createdAt, pass.dominoNames, pass.userImageId)

            is GenericPassRest ->
                GenericPass.ofInternal(pass.id, pass.tariffId, pass.classLevel, pass.validFrom, pass.validTo, pass.metaId, pass.displayName, pass.createdAt)

            is HalfFarePassRest ->
                HalfFarePass.ofInternal(pass.id, pass.tariffId, pass.validFrom, pass.validTo, pass.createdAt, pass.classLevel)

            is SwissPassRest ->
                SwissPass.ofInternal(pass.id, pass.ckmNumber, pass.travelcards, pass.classLevel, pass.validFrom, pass.validTo, pass.createdAt)

            // UnknownPassTypeRest is matched by equality, not with is, so it is a single object;
            // throwing here keeps the when total without returning a Pass.
            UnknownPassTypeRest -> throw IllegalArgumentException("Cannot map UnknownPassTypeRest")
        }
    }
}
