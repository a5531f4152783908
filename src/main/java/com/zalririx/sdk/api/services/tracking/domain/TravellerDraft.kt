/*
 * Defines a closed set of draft variants that kotlinx.serialization encodes polymorphically, using
 * each subtype's SerialName as the tag that distinguishes them when decoding.
 */
package com.zalririx.sdk.api.services.tracking.domain

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class TravellerDraft {
    /**
     * As an object with no properties, User serializes to only its tag and decodes back to the
     * single shared instance.
     */
    @Serializable
    @SerialName("user")
    object User: TravellerDraft()

    /**
     * Keep tells Android code shrinking to retain the id property.
     */
    @Serializable
    @SerialName("human")
    data class Human(@Keep val id: String): TravellerDraft()

    @Serializable
    @SerialName("dog")
    data class Dog(@Keep val id: String): TravellerDraft()

    @Serializable
    @SerialName("bike")
    data class Bike(@Keep val id: String): TravellerDraft()
}
