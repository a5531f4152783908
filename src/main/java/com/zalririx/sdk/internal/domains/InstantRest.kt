/*
 * Instant backed by epoch milliseconds, whose serialized form is handled by
 * InstantEpochMillisSerializer; toEpochMilli returns the stored Long unchanged.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.utils.InstantEpochMillisSerializer
import kotlinx.serialization.Serializable

@Serializable(with = InstantEpochMillisSerializer::class)
internal data class InstantRest(
    val value: Long,
) : Instant {

    override fun toEpochMilli(): Long {
        return value
    }

    override fun toString(): String = "InstantRest(value=$value)"
}
