/*
 * Models saved travel companions as a closed set of three kinds (a person, a dog or a bike), each
 * with an id, a display name and its attached passes; only the person kind also carries optional
 * name parts and birth date.
 */
package com.zalririx.sdk.api.domains.companion

import com.zalririx.sdk.api.domains.ISO8601Date
import com.zalririx.sdk.api.domains.pass.Pass

sealed class Companion {
    data class Human(
        override val id: String,
        override val displayName: String,
        val firstName: String?,
        val lastName: String?,
        val dateOfBirth: ISO8601Date?,
        override val passes: List<Pass>
    ) : Companion()

    data class Dog(
        override val id: String,
        override val displayName: String,
        override val passes: List<Pass>
    ) : Companion()

    data class Bike(
        override val id: String,
        override val displayName: String,
        override val passes: List<Pass>
    ) : Companion()

    override fun equals(other: Any?) = (other as? Companion)?.id === id
    override fun hashCode(): Int = id.hashCode()
    /**
     * Every kind must supply id, displayName and passes, so callers can read these without first
     * checking which kind they hold.
     */
    abstract val id: String
    abstract val displayName: String
    abstract val passes: List<Pass>
}
