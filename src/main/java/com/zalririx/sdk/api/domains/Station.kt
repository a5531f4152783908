package com.zalririx.sdk.api.domains

/**
 * A station found near the user, and the communities a journey can be started with there.
 */
interface Station {
    fun id(): String
    fun name(): String
    fun communities(): List<Community>
}
