/*
 * Serializable request body carrying a payment profile's name and its set of tags.
 */
package com.zalririx.sdk.internal.adapters.https.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
internal data class PaymentProfilesCreationRest(
    val name: String,
    val tags: Set<String>
)
