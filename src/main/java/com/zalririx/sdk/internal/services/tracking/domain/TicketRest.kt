/*
 * Holds a ticket decoded through kotlinx.serialization and exposes it through the Ticket
 * interface, with each accessor returning the matching constructor property unchanged. Both
 * validity instants use InstantEpochMillisSerializer, and the pass list uses
 * PassInfoListSerializer instead of the default encoding.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.PassInfo
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.api.services.tracking.domain.Ticket
import com.zalririx.sdk.api.services.tracking.domain.TicketData
import com.zalririx.sdk.internal.utils.InstantEpochMillisSerializer
import com.zalririx.sdk.internal.utils.PassInfoListSerializer
import kotlinx.serialization.Serializable

/**
 * Properties with defaults (the three descriptive strings and requiresAdditionalCheck) may be
 * absent from decoded input. All others, including language even though it comes last, must be
 * present or decoding fails.
 */
@Serializable
data class TicketRest(
  val fareTypeDisplayName: String,
  val classLevel: ClassLevel,
  @Serializable(with = InstantEpochMillisSerializer::class) val validFrom: Instant,
  @Serializable(with = InstantEpochMillisSerializer::class) val validUntil: Instant,
  val ticketData: TicketData,
  @Serializable(with = PassInfoListSerializer::class)
  val passes: List<PassInfo>,
  val validityDescription: String? = null,
  val validityDetails: String? = null,
  val description: String? = null,
  val requiresAdditionalCheck: Boolean = false,
  val language: String,
): Ticket {
  // Ticket accessors, backed by the serialized properties
  override fun fareTypeDisplayName(): String = fareTypeDisplayName

  override fun classLevel(): ClassLevel = classLevel

  override fun validFrom(): Instant = validFrom

  override fun validUntil(): Instant = validUntil

  override fun ticketData(): TicketData = ticketData

  override fun passes(): List<PassInfo> = passes

  override fun validityDescription(): String? = validityDescription

  override fun validityDetails(): String? = validityDetails

  override fun description(): String? = description

  /**
   * Reports false whenever the input omitted this flag, since false is its default.
   */
  override fun requiresAdditionalCheck(): Boolean = requiresAdditionalCheck

  override fun language(): String = language
}
