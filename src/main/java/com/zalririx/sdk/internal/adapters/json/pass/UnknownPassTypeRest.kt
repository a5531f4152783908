/*
 * Supplies a single shared PassRest value whose fields are all null except a constant tariff id.
 */
package com.zalririx.sdk.internal.adapters.json.pass

import androidx.annotation.Keep
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel
import kotlinx.serialization.Serializable

@Serializable
/** Rest object for a [Pass] whose type is not recognised. */
internal object UnknownPassTypeRest : PassRest {
    @Keep
    override val id: String? = null
    /**
     * This is the only non-null field, created from a fixed string, so every use of this object
     * reports the same tariff id.
     */
    @Keep
    override val tariffId = TariffId.create("unrecognised-type")

    @Keep
    override val validFrom: Instant? = null
    @Keep
    override val validTo: Instant? = null
    @Keep
    override val classLevel: ClassLevel? = null
    @Keep
    override val createdAt: Instant? = null
}
