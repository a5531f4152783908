/*
 * Bundles the public check-in parameters with internal check-in data: a proposed start station
 * next to the selected one, recently collected position events, the source of the station choice,
 * and a continuation whose result is a nullable CheckInError.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.domains.user.TicketSettings
import com.zalririx.sdk.api.services.tracking.CheckInError
import com.zalririx.sdk.api.services.tracking.domain.CheckInParams
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.api.services.tracking.domain.TravellerDraft
import com.zalririx.sdk.internal.domains.CheckInStationSource
import com.zalririx.sdk.internal.domains.events.PositionEvent

import java.util.LinkedList

import kotlin.coroutines.Continuation

/**
 * Six overridden properties go to the CheckInParams constructor. copy() is shallow, so a copy
 * shares the same mutable LinkedList and continuation.
 */
internal data class CheckInParamsWithPositions(
    override val communityId: CommunityId,
    override val selectedStartStation: Station,
    val proposedStartStation: Station,
    override val ticketSettings: TicketSettings,
    val collectedRecentPositions: LinkedList<PositionEvent>,
    val checkInStationSource: CheckInStationSource,
    override val beOutEnabled: Boolean,
    override val externalData: Map<String, String>?,
    override val travellers: List<TravellerDraft>,
    val continuation: Continuation<CheckInError?>
) : CheckInParams(
    communityId,
    selectedStartStation,
    ticketSettings,
    beOutEnabled,
    externalData,
    travellers
)
