/*
 * Serializable record of a ticket number and two SMS codes, all non-null, exposed as
 * AdditionalInfo.Sncb and chosen by its "sncb" serial name.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.AdditionalInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("sncb")
@Serializable
internal data class Sncb(
  override val ticketNumber: String,
  override val shortSmsCode: String,
  override val longSmsCode: String
) : AdditionalInfo.Sncb
