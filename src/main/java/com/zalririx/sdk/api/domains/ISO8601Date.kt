package com.zalririx.sdk.api.domains

import kotlinx.serialization.Serializable

/**
 * A calendar date as an ISO 8601 string, e.g. "1990-04-23".
 */
@Serializable
@JvmInline
value class ISO8601Date(val value: String)
