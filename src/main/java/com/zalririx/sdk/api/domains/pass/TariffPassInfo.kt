package com.zalririx.sdk.api.domains.pass

/**
 * Pass info for a tariff pass.
 */
interface TariffPassInfo : PassInfo {
    fun tariffName(): String
}
