/*
 * Stateless singleton for AdditionalInfo.Empty, serialized under the type name "empty".
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.AdditionalInfo

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
@SerialName("empty")
object Empty : AdditionalInfo.Empty
