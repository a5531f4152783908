package com.zalririx.sdk.api.domains.pass.swisspass

import kotlinx.serialization.Serializable

/**
 * The customer number printed on a SwissPass card.
 */
@Serializable
@JvmInline
value class CkmNumber(val value: String)
