/*
 * Converts tracker records between the in-memory TrackerData and a serializable form written
 * straight into the database. fromTrackerData always writes travelAuthorisationsAndTravellers and
 * leaves tickets null, while toTrackerData accepts either shape. When a stored record has a
 * tickets list, toTravelAuthorisation rebuilds each Ticket into a
 * TravelAuthorisationsAndTravellersRest. It switches on the ticket data type several times to
 * choose names, station name, extra info and travel token, and fills absent text with the literal
 * "MISSING". Custom serializers store both Instants as epoch milliseconds and encode the id and
 * client options.
 */
package com.zalririx.sdk.internal.adapters.sqlite

import com.zalririx.sdk.api.domains.ISO8601Date
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.domain.AdditionalInfo
import com.zalririx.sdk.api.services.tracking.domain.CommunityIdRest
import com.zalririx.sdk.api.services.tracking.domain.ImageTicketData
import com.zalririx.sdk.api.services.tracking.domain.NovaDVTicketData
import com.zalririx.sdk.api.services.tracking.domain.NovaTicketData
import com.zalririx.sdk.api.services.tracking.domain.StringCodeTicketData
import com.zalririx.sdk.api.services.tracking.domain.Ticket
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.api.services.tracking.domain.TravelToken
import com.zalririx.sdk.api.services.tracking.domain.Uic918_3TicketData
import com.zalririx.sdk.internal.domains.trackerclientoptions.TrackerClientOption
import com.zalririx.sdk.internal.services.tracking.domain.BarcodeRest
import com.zalririx.sdk.internal.services.tracking.domain.BeaconScanning
import com.zalririx.sdk.internal.services.tracking.domain.Empty
import com.zalririx.sdk.internal.services.tracking.domain.ImageRest
import com.zalririx.sdk.internal.services.tracking.domain.NovaPt
import com.zalririx.sdk.internal.services.tracking.domain.StringCode
import com.zalririx.sdk.internal.services.tracking.domain.StringCodeRest
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData
import com.zalririx.sdk.internal.services.tracking.domain.TravelAuthorisationMetadataRest
import com.zalririx.sdk.internal.services.tracking.domain.TravelAuthorisationRest
import com.zalririx.sdk.internal.services.tracking.domain.TravelAuthorisationsAndTravellersRest
import com.zalririx.sdk.internal.services.tracking.domain.User
import com.zalririx.sdk.internal.services.tracking.domain.toFareType
import com.zalririx.sdk.internal.utils.InstantEpochMillisSerializer
import com.zalririx.sdk.internal.utils.TrackerClientOptionSerializer
import com.zalririx.sdk.internal.utils.TrackerIdSerializer
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Tracker data wrapper that is used by the service to directly encode it into a database
 */
@Serializable
internal data class TrackerDataDTO private constructor(
  @Serializable(with = TrackerIdSerializer::class)
  private val id: TrackerId,
  private val communityId: CommunityIdRest?,
  @Serializable(with = InstantEpochMillisSerializer::class)
  private val checkedInAt: Instant,
  private val checkInStationId: String,
  private val checkInStationName: String?,
  private val tickets: List<@Contextual Ticket>?,
  private val beaconScanning: BeaconScanning?,
  private val externalData: Map<String, String>?,
  private val clientOptions: Set<@Serializable(with = TrackerClientOptionSerializer::class) TrackerClientOption?>?,
  @Serializable(with = InstantEpochMillisSerializer::class)
  private val checkedOutAt: Instant?,
  private val travelAuthorisationsAndTravellers: List<TravelAuthorisationsAndTravellersRest>?,
) {
  /**
   * Tickets take priority: if tickets is non-null, even when empty, the converted list is used and
   * travelAuthorisationsAndTravellers is ignored. Only when tickets is null is the other field
   * read, and the !! then requires it to be non-null. Null entries in clientOptions are dropped
   * and a null set becomes empty, so TrackerData never receives nulls there.
   */
  fun toTrackerData() = TrackerData(
    id = this.id,
    checkedInAt = this.checkedInAt,
    checkInStationId = this.checkInStationId,
    checkInStationName = this.checkInStationName,
    travelAuthorisationsAndTravellers = this.tickets?.map(::toTravelAuthorisation)
      ?: this.travelAuthorisationsAndTravellers!!,
    beaconScanning = this.beaconScanning,
    externalData = this.externalData,
    clientOptions = this.clientOptions?.filterNotNull()?.toSet() ?: emptySet(),
    communityId = this.communityId,
    checkedOutAt = this.checkedOutAt,
  )

  /**
   * Builds one authorisation with exactly one traveller from a ticket. Most values come from the
   * ticket, but the station id and community id are taken from this record.
   */
  private fun toTravelAuthorisation(ticket: Ticket): TravelAuthorisationsAndTravellersRest {
    // Only image, NovaDV and UIC 918-3 ticket data carry user data. For Nova and string-code
    // tickets all three values are null, so the traveller has no name or birth date.
    val (firstName, lastName, dateOfBirth) = when (val ticketData = ticket.ticketData()) {
      is ImageTicketData -> ticketData.userData().let { Triple(it.firstName(), it.lastName(), it.dateOfBirth()) }
      is NovaDVTicketData -> ticketData.userData().let { Triple(it.firstName(), it.lastName(), it.dateOfBirth()) }
      is Uic918_3TicketData -> ticketData.userData().let { Triple(it.firstName(), it.lastName(), it.dateOfBirth()) }
      is NovaTicketData, is StringCodeTicketData -> Triple<String?, String?, String?>(null, null, null)
    }
    // The display name is used twice: converted here into the fare type, and passed unchanged to
    // User below.
    val fareType = ticket.fareTypeDisplayName().toFareType()
    // Falls back to the tracker's own station name when the ticket does not carry one
    val ticketCheckInStationName = when (val ticketData = ticket.ticketData()) {
      is ImageTicketData -> ticketData.checkInStationName()
      is NovaDVTicketData -> ticketData.checkInStationName()
      is Uic918_3TicketData -> ticketData.checkInStationName()
      is NovaTicketData, is StringCodeTicketData -> null
    } ?: this.checkInStationName ?: "MISSING"
    // NovaDV tickets yield a NovaPt holding the fqCode, the ticket id or "MISSING", and a fixed
    // "MISSING". String-code tickets yield a StringCode. Every other kind gives null, which falls
    // back to Empty, so additionalInfo is never null.
    val additionalInfo: AdditionalInfo = when (val ticketData = ticket.ticketData()) {
      is NovaDVTicketData -> NovaPt(ticketData.fqCode(), ticketData.novaTicketId() ?: "MISSING", "MISSING")
      is StringCodeTicketData -> StringCode(ticketData.shortCode() ?: "MISSING")
      is ImageTicketData, is NovaTicketData, is Uic918_3TicketData -> null
    } ?: Empty
    // Arguments are positional, so their order must match the TravelAuthorisationMetadataRest
    // constructor. Each optional text value defaults to "MISSING", and the sixth argument is
    // always that literal.
    val metadata = TravelAuthorisationMetadataRest(
      this.checkInStationId,
      ticketCheckInStationName,
      this.communityId?.value() ?: "MISSING",
      ticket.description() ?: "MISSING",
      ticket.language(),
      "MISSING",
      ticket.validFrom(),
      ticket.validUntil(),
      ticket.validityDescription() ?: "MISSING",
      ticket.validityDetails() ?: "MISSING",
    )
    // The code kind follows the ticket type: NovaDV and Nova become "qr_code", UIC 918-3 becomes
    // "aztec_code", and images keep their own mime type. String-code rows are joined with the
    // default ", " separator, so rows ["A", "B"] become "A, B", and null rows give "MISSING".
    val travelToken: TravelToken = when (val ticketData = ticket.ticketData()) {
      is ImageTicketData -> ImageRest(ticketData.data(), ticketData.mimeType())
      is NovaDVTicketData -> BarcodeRest(ticketData.data(), "qr_code")
      is NovaTicketData -> BarcodeRest(ticketData.data() ?: "MISSING", "qr_code")
      is StringCodeTicketData -> StringCodeRest(ticketData.rows()?.joinToString() ?: "MISSING")
      is Uic918_3TicketData -> BarcodeRest(ticketData.data(), "aztec_code")
    }
    // The fourth argument is always the fixed value "blank", whatever the ticket type.
    val travelAuthorisation = TravelAuthorisationRest(additionalInfo, metadata, travelToken, "blank")
    // The date of birth is wrapped in ISO8601Date only when present, otherwise it stays null. The
    // first argument is always "MISSING".
    val user = User(
      "MISSING",
      ticket.passes(),
      ticket.classLevel(),
      dateOfBirth?.let { ISO8601Date(it) },
      fareType,
      ticket.fareTypeDisplayName(),
      firstName,
      lastName,
      ticket.requiresAdditionalCheck(),
    )
    return TravelAuthorisationsAndTravellersRest(travelAuthorisation, listOf(user))
  }

  companion object {
    /**
     * Tickets are always stored as null, so reading the record back through toTrackerData uses
     * travelAuthorisationsAndTravellers directly. The community id is copied into a new
     * CommunityIdRest by its value.
     */
    fun fromTrackerData(data: TrackerData) = TrackerDataDTO(
      id = data.id,
      communityId = data.communityId?.let { CommunityIdRest(it.value()) },
      checkedInAt = data.checkedInAt,
      checkInStationId = data.checkInStationId,
      checkInStationName = data.checkInStationName,
      tickets = null,
      beaconScanning = data.beaconScanning,
      externalData = data.externalData,
      clientOptions = data.clientOptions,
      checkedOutAt = data.checkedOutAt,
      travelAuthorisationsAndTravellers = data.travelAuthorisationsAndTravellers
    )
  }
}
