package com.zalririx.sdk.api.services.tracking.domain

import com.zalririx.sdk.api.domains.ISO8601Date
import com.zalririx.sdk.api.domains.pass.PassInfo
import com.zalririx.sdk.api.domains.user.ClassLevel

/**
 * Someone or something travelling on a ticket: the user, a companion, a bike or a dog.
 */
interface Traveller {
    val id: String
    val passes: List<PassInfo>
    val requiresAdditionalCheck: Boolean

    /**
     * A person travelling.
     */
    interface Person : Traveller {
        val classLevel: ClassLevel
        val dateOfBirth: ISO8601Date?
        val fareType: FareType
        val fareTypeDisplayName: String
        val firstName: String?
        val lastName: String?
    }

    /**
     * The signed-in user.
     */
    interface User : Person

    /**
     * A person travelling with the user.
     */
    interface Human : Person

    interface Bike : Traveller

    interface Dog : Traveller {
        val petName: String?
    }
}
