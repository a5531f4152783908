/*
 * Wraps a single string serialized under the JSON key originalCommunity with no other fields.
 */
package com.zalririx.sdk.internal.domains.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class OriginalCommunityId(
    @SerialName("originalCommunity")
    val originalCommunity: String,
)
