package com.zalririx.sdk.api.domains.pass.zone

/**
 * A fare zone.
 */
interface Zone {
    fun id(): String

    fun name(): String
}
