package com.zalririx.sdk.api.domains.pass.tariff

import com.zalririx.sdk.internal.domains.pass.tariff.TariffIdRest

/**
 * Identifies a tariff.
 */
interface TariffId {
    fun value(): String

    companion object {
        /**
         * Creates a tariff id from its raw value; a blank value is rejected.
         */
        @JvmStatic
        fun create(value: String): TariffId = TariffIdRest(value)
    }
}
