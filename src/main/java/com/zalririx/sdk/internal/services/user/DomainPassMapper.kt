/*
 * Turns a domain pass into its REST model by matching its concrete type and copying the fields
 * that model takes. It is the reverse of PassRestMapper.toPass, and the argument orders differ
 * between the two directions.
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
import com.zalririx.sdk.internal.adapters.json.pass.VvvCardPassRest
import com.zalririx.sdk.internal.adapters.json.pass.ZonePassRest

internal object DomainPassMapper {

    @JvmStatic
    fun toRest(pass: Pass): PassRest {
        // This when has no else branch, which Kotlin allows for an expression only when every
        // subtype of Pass is covered, so a new Pass subtype needs a branch here before this
        // compiles.
        return when (pass) {
            is ZonePass ->
                ZonePassRest(pass.zoneIds, pass.id, pass.tariffId, pass.classLevel, pass.validFrom, pass.validTo, pass.createdAt)

            is TariffPass ->
                TariffPassRest(pass.id, pass.tariffId, pass.classLevel, pass.validFrom, pass.validTo, pass.createdAt)

            is VvvCardPass ->
                VvvCardPassRest(
                    number = pass.number,
                    dominoNames = pass.dominoNames,
                    userImageId = pass.userImageId,
                    id = pass.id,
                    validFrom = pass.validFrom,
                    validTo = pass.validTo,
                    createdAt = pass.createdAt
                )

            is GenericPass ->
                GenericPassRest(pass.id, pass.tariffId, pass.classLevel, pass.validFrom, pass.validTo, pass.createdAt, pass.metaId, pass.displayName)

            is HalfFarePass ->
                HalfFarePassRest(pass.id, pass.tariffId, pass.classLevel, pass.validFrom, pass.validTo, pass.createdAt)

            is SwissPass ->
                SwissPassRest(id = pass.id, ckmNumber = pass.ckmNumber, validFrom = pass.validFrom, validTo = pass.validTo,
                    createdAt = pass.createdAt, classLevel = pass.classLevel)
        }
    }
}
