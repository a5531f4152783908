/*
 * Builds the screen state for one trip-plan section whose itineraries are listed without grouping.
 * The state flow runs a single build on the given dispatcher. The build reads the request and
 * section ids from saved state and loads that section's itineraries. It turns each itinerary into
 * a summary of its transit-line legs and works out whether all of them share an origin or a final
 * destination. The build passes through retryOnMetroRevisionMismatch with the bridge, and any
 * failure left after that becomes the Error state.
 */
package com.cytadex.feature.tripplan.nogroup

import androidx.compose.ui.graphics.Color
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cytadex.l10n.LinePresentationType
import com.cytadex.data.gtfs.utils.GtfsBridge
import com.cytadex.data.gtfs.utils.retryOnMetroRevisionMismatch
import com.cytadex.data.tripplan.itinerary.ItineraryRemoteDataSource
import com.cytadex.domain.gtfs.template.GetTransitLineTemplateUseCase
import com.cytadex.domain.dordenex.TransitLineGroupDordeNexDigests
import measure.timed.FormatUseCases
import itinerary2.Itinerary2 as Itinerary
import kotlinx.collections.immutable.mutate
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import app.tripplan.legs.MultiTransitLinesLeg2 as MultiTransitLinesLeg
import app.tripplan.legs.TransitLineLeg2 as TransitLineLeg

internal class ItinerariesNoGroupingViewModel(
    savedStateHandle: SavedStateHandle,
    dispatcher: CoroutineDispatcher,
    private val itinerariesRepository: ItineraryRemoteDataSource,
    private val formatUseCases: FormatUseCases,
    private val getTransitLineTemplateUseCase: GetTransitLineTemplateUseCase,
    gtfsBridge: GtfsBridge
) : ViewModel() {

    /**
     * The flow emits once, and Initializing is shown until then. WhileSubscribed(5_000) keeps the
     * upstream alive for five seconds after the last collector leaves, so a quick resubscribe
     * reuses the result. A later subscriber restarts the flow and runs the whole build again.
     */
    val uiState: StateFlow<NoGroupingState> = flow<NoGroupingState> { emit(createItineraryNoGroupUiState(savedStateHandle)) }
        .retryOnMetroRevisionMismatch(gtfsBridge)
        .catch {
            // This sits after the retry step, so only failures that get past it reach here, and
            // collectors get the Error value instead of an exception.
            emit(uiStateErrorHandler(it))
        }
        .flowOn(dispatcher)
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            NoGroupingState.Initializing
        )

    private suspend fun createItineraryNoGroupUiState(
        savedStateHandle: SavedStateHandle
    ): NoGroupingState.Success {
        // requireNotNull throws IllegalArgumentException when the argument is absent, which the
        // flow's catch turns into the Error state.
        val requestId = requireNotNull(savedStateHandle.get<String>("ITINERARIES_REQUEST_ID_KEY")) {
            "Missing ITINERARIES_REQUEST_ID_KEY argument"
        }
        val sectionId = requireNotNull(savedStateHandle.get<String>("TRIP_PLAN_SECTION_ID_KEY")) {
            "Missing TRIP_PLAN_SECTION_ID_KEY argument"
        }

        // A null result from the data source is treated like a missing argument: the thrown
        // exception ends the build in the Error state.
        val itineraries = itinerariesRepository.getItinerariesBySection(requestId, sectionId)
            ?: throw IllegalArgumentException("Missing itineraries for requestId=$requestId, sectionId=$sectionId")

        // Itineraries with no transit-line legs are dropped, so each kept item has at least one
        // line leg and first() or last() on lineLegs cannot throw below.
        val filteredItineraries = persistentListOf<ItineraryNoGrouping>().mutate { list ->
            for (itinerary in itineraries) {
                val itineraryNoGroup = asItineraryNoGroup(itinerary)
                if (itineraryNoGroup != null) list.add(itineraryNoGroup)
            }
        }

        // Origin and destination are shown only when every itinerary shares them.
        val commonOrigin =
            if (filteredItineraries.asSequence().map { it.lineLegs.first() }.map { it.originStop }.distinct().count() == 1) {
                // This is reached only when the count is exactly 1, so the list is not empty. For
                // example, two itineraries both starting at stop "A" give "A", while "A" and "B"
                // give null. An empty list gives a count of 0 and also null.
                filteredItineraries.first().lineLegs.first().originStop
            } else {
                null
            }

        // Stops are compared by name only, using the last line leg of each itinerary.
        val commonFinalDestination =
            if (filteredItineraries.asSequence().map { it.lineLegs.last() }.map { it.destinationStop }.distinct().count() == 1) {
                filteredItineraries.first().lineLegs.last().destinationStop
            } else {
                null
            }

        return NoGroupingState.Success(commonOrigin, commonFinalDestination, filteredItineraries)
    }

    /**
     * Only transit legs count: a multi-line leg is reduced to its primary line, and every other
     * leg type is skipped. The duration runs from the first line leg's start to the last line
     * leg's end. Time before the first ride or after the last one is left out. A start at 08:10
     * and an end at 08:55 give 45 minutes, and inWholeMinutes drops any leftover seconds.
     */
    suspend fun asItineraryNoGroup(itinerary: Itinerary): ItineraryNoGrouping? {
        val lines = persistentListOf<ItineraryNoGroupingLineLeg>().mutate { list ->
            itinerary.legs.forEachIndexed { index, leg ->
                val itineraryLineLeg = when (leg) {
                    is MultiTransitLinesLeg -> leg.primaryLine
                    is TransitLineLeg -> leg
                    else -> return@forEachIndexed
                }
                // The service alerts' digests of the wait leg before the ride are not resolved
                // (the app has no use case for them): the line shows none.
                val serviceAlertGroupsDigests: TransitLineGroupDordeNexDigests? = null
                // The digests passed here are always null.
                list.add(asItineraryNoGroupLine(itineraryLineLeg, serviceAlertGroupsDigests))
            }
        }

        // Returning null makes the caller drop this itinerary.
        if ( lines.isEmpty()) return null

        val beginLine = lines.first()
        val endLine = lines.last()

        val tripDuration = endLine.endTime - beginLine.startTime

        return ItineraryNoGrouping(
            itineraryId = itinerary.itineraryId,
            startTimeFormat = beginLine.startTimeFormat,
            endTimeFormat = endLine.endTimeFormat,
            duration = tripDuration,
            durationFormat = formatUseCases.measure.formatShortMinutes.formatMinutes(tripDuration.inWholeMinutes),
            lineLegs = lines,
        )
    }

    /**
     * The template comes from the use case with the ITINERARY presentation type. Both colours stay
     * null when the line group has none.
     */
    suspend fun asItineraryNoGroupLine(
        leg: TransitLineLeg,
        serviceAlertGroupsDigests: TransitLineGroupDordeNexDigests?
    ): ItineraryNoGroupingLineLeg {
        val itineraryNoGroupLine = leg.line

        val templateModel = getTransitLineTemplateUseCase.execute(
            LinePresentationType.ITINERARY,
            itineraryNoGroupLine,
        )

        val backgroundColor = leg.line.lineGroup.color?.let { Color(color = it) }
        val nightModeColor = leg.line.lineGroup.nightColor?.let { Color(color = it) }
        val departingInterval = leg.timeInterval
        // Each platform is the first one at that stop whose lineIds contain this line, else null.
        // An empty stops list makes first() throw, which ends the build in the Error state.
        return ItineraryNoGroupingLineLeg(
            lineTemplateData = templateModel,
            lineColor = backgroundColor,
            lineNightColor = nightModeColor,
            startTime = departingInterval.start,
            startTimeFormat = formatUseCases.time(departingInterval.start),
            endTime = departingInterval.end,
            endTimeFormat = formatUseCases.time(departingInterval.end),
            originStop = leg.stops.first().name,
            originStopPlatform = leg.stops.first().platforms.firstOrNull { itineraryNoGroupLine.id in it.lineIds }?.name,
            destinationStop = leg.stops.last().name,
            destinationStopPlatform = leg.stops.last().platforms.firstOrNull { itineraryNoGroupLine.id in it.lineIds }?.name,
            stopNames = leg.stops.asSequence().map { it.name }.toPersistentList(),
            dordeNexDigests = serviceAlertGroupsDigests,
        )
    }
}

/** A failed build of the screen's state (missing arguments or itineraries) is logged and shown as the error. */
private fun uiStateErrorHandler(error: Throwable): NoGroupingState {
    // The throwable is logged with its cause, but the screen receives only the single Error value
    // with no details.
    log.Logger2.e("ItinerariesNoGroupingViewModel", error, "Failed to load the no-grouping itineraries")
    return NoGroupingState.Error
}
