/*
 * Holds the input for a new companion, which has no id or passes yet; a person's birth date is a
 * plain string here.
 */
package com.zalririx.sdk.api.domains.companion

sealed interface CompanionDraft {
    data class Human(
        val firstName: String?,
        val lastName: String?,
        val dateOfBirth: String?
    ) : CompanionDraft

    data class Dog(val displayName: String) : CompanionDraft

    data class Bike(val displayName: String) : CompanionDraft
}
