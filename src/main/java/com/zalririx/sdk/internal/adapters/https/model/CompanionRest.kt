/*
 * Serialization models for companions: CompanionRest decodes what the server lists, and
 * CreateCompanionRest encodes a new companion. Both are sealed and polymorphic, so
 * kotlinx.serialization reads and writes a discriminator whose value is each subclass's
 * @SerialName. The names human, dog and bike are the same in both directions.
 */
package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.api.domains.ISO8601Date
import com.zalririx.sdk.internal.adapters.json.pass.PassRest
import com.zalririx.sdk.internal.utils.PassRestListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Wire form of a companion the user travels with. The "type" field selects the kind; kinds this
 * SDK does not know decode to UnknownType.
 */
@Serializable
internal sealed interface CompanionRest {
    /**
     * Only id and displayName are required. Absent names, birth date and passes default to null or
     * an empty list.
     */
    @Serializable
    @SerialName("human")
    data class Human(
        val id: String,
        val displayName: String,
        val firstName: String? = null,
        val lastName: String? = null,
        val dateOfBirth: ISO8601Date? = null,
        @Serializable(with = PassRestListSerializer::class)
        val passes: List<PassRest> = emptyList(),
    ) : CompanionRest

    /**
     * Dog and Bike carry the same fields and differ only in their discriminator value.
     */
    @Serializable
    @SerialName("dog")
    data class Dog(
        val id: String,
        val displayName: String,
        @Serializable(with = PassRestListSerializer::class)
        val passes: List<PassRest> = emptyList(),
    ) : CompanionRest

    @Serializable
    @SerialName("bike")
    data class Bike(
        val id: String,
        val displayName: String,
        @Serializable(with = PassRestListSerializer::class)
        val passes: List<PassRest> = emptyList(),
    ) : CompanionRest

    /**
     * As a data object it holds no fields, so the decoded value keeps nothing of the companion it
     * stands for.
     */
    @Serializable
    @SerialName("unknown")
    data object UnknownType : CompanionRest
}

/**
 * Body of a request that adds a companion.
 */
@Serializable
internal sealed interface CreateCompanionRest {
    /**
     * dateOfBirth is a plain String here but an ISO8601Date on the decoded Human. It has no
     * default, so callers must pass it, null included.
     */
    @Serializable
    @SerialName("human")
    data class Human(
        val firstName: String,
        val lastName: String,
        val dateOfBirth: String?,
    ) : CreateCompanionRest

    /**
     * Dog and Bike send only a name.
     */
    @Serializable
    @SerialName("dog")
    data class Dog(val name: String) : CreateCompanionRest

    @Serializable
    @SerialName("bike")
    data class Bike(val name: String) : CreateCompanionRest
}
