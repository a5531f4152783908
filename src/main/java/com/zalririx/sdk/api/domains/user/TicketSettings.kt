/*
 * Holds a ticket class level and an optional fare type display name as a serializable value; the
 * create factory leaves the display name null, and equality and hashing compare both fields.
 */
package com.zalririx.sdk.api.domains.user

import kotlinx.serialization.Serializable

@Serializable
open class TicketSettings private constructor(
    private val classLevel: ClassLevel,
    private val fareTypeDisplayName: String?
) {
    companion object {
        @JvmStatic
        fun create(classLevel: ClassLevel): TicketSettings = TicketSettings(classLevel, null)
    }

    fun classLevel(): ClassLevel = classLevel

    fun fareTypeDisplayName(): String? = fareTypeDisplayName

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TicketSettings) return false
        return (classLevel == other.classLevel() && fareTypeDisplayName == other.fareTypeDisplayName())
    }

    override fun hashCode(): Int {
        var result = classLevel.hashCode()
        // A null display name contributes 0, so the hash is then 31 times the class level's hash.
        result = 31 * result + (fareTypeDisplayName?.hashCode() ?: 0)
        return result
    }
}
