package com.zalririx.sdk.api.domains.pass.zone

import kotlinx.serialization.Serializable

/**
 * Identifies a fare zone.
 */
@Serializable
@JvmInline
value class ZoneId(val value: String)
