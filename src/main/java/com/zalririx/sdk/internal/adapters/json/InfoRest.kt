/*
 * Carries server info: a nullable compatibility state, a time read as epoch milliseconds through
 * InstantEpochMillisSerializer, and four optional URL strings.
 */
package com.zalririx.sdk.internal.adapters.json

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.utils.InstantEpochMillisSerializer
import kotlinx.serialization.Serializable

@Serializable
internal data class InfoRest(
    val clientCompatibility: CompatibilityRest?,
    @Serializable(InstantEpochMillisSerializer::class)
    val time: Instant,
    val downloadPageUrl: String?,
    val gtcMetaUrl: String?,
    val ppMetaUrl: String?,
    val wrwMetaUrl: String?,
)
