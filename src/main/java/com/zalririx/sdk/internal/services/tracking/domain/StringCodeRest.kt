/*
 * Serializable travel token holding one non-null text payload, exposed as TravelToken.StringCode
 * and identified as "stringCode" when decoded polymorphically.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.TravelToken
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@SerialName("stringCode")
@Serializable
@JsonClassDiscriminator("tokenType")
internal data class StringCodeRest(override val data: String) : TravelToken.StringCode
