package com.zalririx.sdk.api.services.tracking.domain

import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.domains.user.TicketSettings

/**
 * What a check-in asks for: the community and start station, the ticket settings, whether be-out
 * is on, external data passed through to the tracker, and the travellers besides the user.
 */
open class CheckInParams(
    open val communityId: CommunityId,
    open val selectedStartStation: Station,
    open val ticketSettings: TicketSettings,
    open val beOutEnabled: Boolean,
    open val externalData: Map<String, String>?,
    open val travellers: List<TravellerDraft> = emptyList()
)
