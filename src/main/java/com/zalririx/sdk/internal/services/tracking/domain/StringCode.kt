/*
 * Serializable single non-null short code exposed as AdditionalInfo.StringCode, chosen during
 * polymorphic decoding by its "stringCode" serial name.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.AdditionalInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("stringCode")
@Serializable
internal data class StringCode(override val shortCode: String) : AdditionalInfo.StringCode
