/*
 * Serializable payload shapes for a companion, one variant per kind, each carrying the shared id
 * plus its own fields.
 */
package com.zalririx.sdk.internal.adapters.https.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * As a sealed serializable hierarchy, each variant is encoded with a class discriminator whose
 * value is its SerialName, such as human, dog or bike.
 */
@Serializable
internal sealed interface UpdateCompanionRest {
    val id: String

    @Serializable
    @SerialName("human")
    data class Human(
        override val id: String,
        val firstName: String?,
        val lastName: String?,
        val dateOfBirth: String?,
    ) : UpdateCompanionRest

    @Serializable
    @SerialName("dog")
    data class Dog(
        override val id: String,
        val displayName: String
    ) : UpdateCompanionRest

    @Serializable
    @SerialName("bike")
    data class Bike(
        override val id: String,
        val displayName: String
    ) : UpdateCompanionRest

}
