/*
 * Shares one real-time stream among all observers of itinerary collections. Each
 * observeRealTimeInfo call counts its itineraries in registrationCounts under the mutex, and drops
 * them again a delay after collection ends. When the set of distinct itineraries changes,
 * registrationChanges fires and the pipeline is rebuilt. The pipeline polls leg ids every
 * refreshTtl, opens a schedule or bicycle-stop stream per id, and combines their latest values. It
 * resolves arrival patterns through one GTFS request and maps the result to per-leg info. Every
 * observer receives info for all managed itineraries, not only the ones it registered.
 */
package com.cytadex.data.tripplan.realtime

import androidx.collection.ArrayMap
import app.arrivals.convert.ArrivalsRequestConfiguration
import com.cytadex.core.common.extension.retryBackoff
import com.cytadex.core.model.metro.MetroEntityId
import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.arrivals.bicyclestop.BicycleStopRealTimeInfo
import com.cytadex.data.arrivals.bicyclestop.BicycleStopRealTimeInfoRepository
import com.cytadex.data.arrivals.line.TransitWelviRio
import com.cytadex.data.arrivals.line.TransitWelviRioId
import com.cytadex.data.arrivals.line.TransitWelviRioSource
import com.cytadex.data.arrivals.model.Schedule2
import com.cytadex.data.gtfs.collection.GtfsDataCollectionIdsBuilder
import com.cytadex.data.gtfs.collection.GtfsDataCollectionRepository
import app.configuration.AppConfig
import itinerary2.Itinerary2 as Itinerary
import app.tripplan.legs.BicycleRentalLeg2 as BicycleRentalLeg
import app.tripplan.legs.MultiTransitLinesLeg2 as MultiTransitLinesLeg
import app.tripplan.legs.TransitLineLeg2 as TransitLineLeg
import app.tripplan.legs.WaitToMultiTransitLinesLeg2 as WaitToMultiTransitLinesLeg
import app.tripplan.legs.WaitToTransitLineLeg2 as WaitToTransitLineLeg
import app.tripplan.legs.Leg2
import logging.Logger
import app.metro2.TransitPattern2 as TransitPattern
import app.metro2.TransitStop2 as TransitStop
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Provides real time information for a collection of [Itineraries][Itinerary]
 */
class DefaultItineraryRealTimeRepository(
    private val scope: CoroutineScope,
    private val collectLegsRealTimeIds: CollectLegsRealTimeIds,
    private val transitWelviRioRepository: TransitWelviRioSource,
    private val bicycleStopRealTimeInfoRepository: BicycleStopRealTimeInfoRepository,
    private val gtfsDataCollectionRepository: GtfsDataCollectionRepository,
    private val appConfiguration: AppConfig,
) : RealTimeInfoProvider {

    private companion object {

        private const val TAG = "DefaultItineraryRealTimeRepository"

        /**
         * The threshold (in ms) to wait until an itinerary is removed from observables after all the
         * observers have stopped observing.
         */
        private const val ITINERARY_REMOVAL_THRESHOLD = 3000L
    }

    /**
     * Used to safely update the [registrationCounts] concurrently.
     */
    private val mutex = Mutex()

    /**
     * The TTL to wait before refreshing the current managed itineraries' legs ids ([RealTimeIdsCollection])
     */
    private val refreshTtl = 1.minutes

    /**
     * One configuration instance is passed to every observeSchedule call made by this repository.
     */
    private val arrivalsRequestConfiguration = ArrivalsRequestConfiguration()

    /**
     * Map for the registrations counts for each managed [Itinerary].
     * Such map helps debouncing the registration changes & allows cleaning up un-managed itineraries.
     */
    private val registrationCounts = HashMap<Itinerary, Int>()

    /**
     * A [MutableSharedFlow] that is triggered when the set of managed itineraries changes.
     * Such flow triggers the creation of the [realTimeIdsState] flow.
     */
    private val registrationChanges = MutableSharedFlow<Unit>(replay = 1, extraBufferCapacity = 2, onBufferOverflow = BufferOverflow.DROP_LATEST)

    /**
     * Holds the real time information for all managed itineraries.
     */
    private val realTimeIdsState = registrationChanges
        .flatMapLatest {
            // Each registration change cancels the previous polling pipeline and starts a new one,
            // so the new key set is read at once instead of after the next refreshTtl.
            // distinctUntilChanged avoids reopening every source stream when a poll returns the
            // same ids. catch logs and ends only this inner flow, so the state keeps its last
            // value until the next registration change.
            val flow = collectRealTimeIds()
                .distinctUntilChanged()
                .flatMapLatest { createItinerariesRealTimeInfoStream(it) }
                .retryBackoff()
                .catch { error ->
                    Logger.error(TAG, error, "Unable to retrieve itinerary real time.")
                }
            // The upstream stays active for 5000 ms after the last subscriber leaves. Because
            // registrationChanges replays one value, a restarted upstream rebuilds the pipeline
            // right away, provided any registration has ever been emitted.
            flow
        }.stateIn(scope, started = SharingStarted.WhileSubscribed(5000), initialValue = ItinerariesRealTimeInfo.EMPTY)

    /**
     * Collect [RealTimeIdsCollection] for the managed itineraries every [refreshTtl].
     */
    private fun collectRealTimeIds(): Flow<RealTimeIdsCollection> = flow {
        // The first id collection is emitted immediately rather than after one refreshTtl.
        emit(collectRealTimeIdsOnce())
        // The loop ends only through cancellation, by flatMapLatest or by stateIn stopping.
        while (true) {
            delay(refreshTtl)
            emit(collectRealTimeIdsOnce())
        }
    }

    /**
     * Gets real time info ids for legs of all the managed itineraries.
     */
    private suspend fun collectRealTimeIdsOnce(): RealTimeIdsCollection {
        // The lock keeps register and unregister from changing the map while the keys are being
        // read.
        return mutex.withLock {
            collectLegsRealTimeIds(registrationCounts.keys)
        }
    }

    /**
     * Creates a stream of [ItinerariesRealTimeInfo] for the TTL updated [RealTimeIdsCollection].
     */
    private fun createItinerariesRealTimeInfoStream(ids: RealTimeIdsCollection): Flow<ItinerariesRealTimeInfo> {
        // One schedule stream is opened per transit id. Several legs sharing an id therefore share
        // one stream.
        val transitLineFlows = ids.transitLineLegsToIds.map {
            transitWelviRioRepository.observeSchedule(arrivalsRequestConfiguration, it)
        }

        val bicycleFlows = ids.bicycleRentalLegsToIds.map {
            bicycleStopRealTimeInfoRepository.getBicycleStopRealTimeInfoStream(it)
        }

        // combine needs at least one source to produce a value, so an empty id set yields a single
        // EMPTY emission instead.
        val flows = (transitLineFlows + bicycleFlows).ifEmpty { return flowOf(ItinerariesRealTimeInfo.EMPTY) }
        // combine first emits only after every source has emitted once. After that, any update
        // from a single source recomputes the whole collection, including the GTFS request.
        return combine(flows) { createRealTimeCollection(ids, it) }
            .map { it.toItinerariesRealTimeInfo() }
    }

    /**
     * Combines the provided [realTimeIdsCollection] with the latest values of the real time streams in [arrays],
     * resolving the transit patterns of all the schedules' arrivals.
     */
    private suspend fun createRealTimeCollection(realTimeIdsCollection: RealTimeIdsCollection, arrays: Array<out Any?>): RealTimeCollection {
        val schedules = mutableMapOf<TransitWelviRioId, TransitWelviRio>()
        val infos = mutableMapOf<MetroEntityId, BicycleStopRealTimeInfo>()
        val gtfsIds = GtfsDataCollectionIdsBuilder().apply {
            arrays.forEach {
                // Values of any other type from the combined array are ignored.
                when (it) {
                    is TransitWelviRio -> {
                        // Every arrival's pattern id is gathered so that all the transit patterns can
                        // be resolved in one GTFS request for this combined snapshot.
                        it.schedule.arrivals.forEach { arrival -> addId(transitPatternIds, arrival!!.tripInfo.patternId) }
                        // A later schedule with the same id replaces the earlier entry.
                        schedules += it.id to it
                    }
                    is BicycleStopRealTimeInfo -> {
                        infos += it.stopId to it
                    }
                }
            }
        }.build()
        // This suspends once per combined emission and resolves all the gathered pattern ids at
        // once.
        val gtfsDataCollection = gtfsDataCollectionRepository.getGtfsDataCollection(gtfsIds)
        return RealTimeCollection(
            itineraries = realTimeIdsCollection.itineraries,
            transitLineLegsSchedules = schedules,
            bicycleRentalLegsInfo = infos,
            transitPatterns = gtfsDataCollection.transitPatterns,
        )
    }

    /**
     * Filter a schedule to include only its arrivals not before [startTime] (if provided) whose pattern stops
     * at [filterStop], or null if no such arrival exists.
     */
    private fun filterLineArrivals(
        schedule: TransitWelviRio?,
        startTime: UtcTime?,
        filterStop: TransitStop,
        patternsMap: Map<MetroEntityId, TransitPattern>,
    ): TransitWelviRio? {
        // A leg with no schedule in the snapshot gets null and so no real-time entry.
        if (schedule != null) {
            // An arrival is dropped in three cases: it falls before startTime, its pattern was not
            // resolved, or its pattern does not serve filterStop. For example, with startTime at
            // 1000 ms, an arrival whose effective time is 900 ms is dropped.
            val filteredArrivals = schedule.schedule.arrivals
                .mapNotNull { arrival ->
                    if (startTime != null && startTime.epochMilliseconds > arrival!!.getEffectiveTime()) return@mapNotNull null
                    // Patterns missing from the GTFS collection drop the arrival, since serving
                    // the stop cannot be checked.
                    val pattern = patternsMap[arrival!!.tripInfo.patternId] ?: return@mapNotNull null
                    // Both the metro id and the stop id must match, so a stop id shared across
                    // metros does not pass.
                    if (pattern.metroId == filterStop.metroId && pattern.stopIds.contains(filterStop.id)) arrival else null
                }
            // A schedule left with no arrivals becomes null, so callers omit the leg instead of
            // showing an empty schedule.
            if (filteredArrivals.isNotEmpty()) {
                // Only the arrivals are replaced; the sample time, id and stop information are
                // copied from the source schedule.
                return TransitWelviRio(
                    sampleElapsedRealtimeNanos = schedule.sampleElapsedRealtimeNanos,
                    id = schedule.id,
                    schedule = Schedule2.CODER.create(filteredArrivals),
                    arrivalStopInformation = schedule.arrivalStopInformation,
                )
            }
        }

        return null
    }

    /**
     * @see RealTimeInfoProvider.observeRealTimeInfo
     */
    override fun observeRealTimeInfo(itineraries: Collection<Itinerary>): Flow<ItinerariesRealTimeInfo> {
        // Register and unregister are launched in scope, so unregistering still runs when the
        // collector is cancelled. Because register is launched, the first value seen may come from
        // before this itinerary set was added. Collecting the same itineraries twice counts them
        // twice.
        return realTimeIdsState
            .onStart { scope.launch { register(itineraries) } }
            .onCompletion { scope.launch { unregister(itineraries) } }
    }

    /**
     * Builds per-leg info for the itineraries captured with the ids, not the current
     * registrations. Legs without real-time data get no entry in the leg map.
     */
    private fun RealTimeCollection.toItinerariesRealTimeInfo(): ItinerariesRealTimeInfo {
        val itinerariesRealTimeInfo = itineraries.associateWith { itinerary ->
            val legsRealTimeInfo = itinerary.legs.mapNotNull { leg ->
                val legRealTimeInfo = when (leg) {
                    is TransitLineLeg -> getTransitLegRealTimeInfo(leg, this)
                    is MultiTransitLinesLeg -> {
                        // Only sub-legs that produced info are kept, in an ArrayMap sized to the
                        // number of sub-legs.
                        val multiLinesRealTimeInfo = leg.lineLegs.mapNotNull { lineLeg ->
                            val lineLegRealTimeInfo = getTransitLegRealTimeInfo(lineLeg, this) ?: return@mapNotNull null
                            lineLeg to lineLegRealTimeInfo
                        }.toMap(ArrayMap<Leg2, Any?>(leg.lineLegs.size))
                        // When no sub-leg has info, the whole multi-line leg gets no entry.
                        multiLinesRealTimeInfo.takeIf{ it.isNotEmpty() }?.let { MultiTransitLineLegRealTimeInfo(multiLinesRealTimeInfo) }
                    }
                    is WaitToTransitLineLeg -> getBicycleLegRealTimeInfo(leg, this)
                    is WaitToMultiTransitLinesLeg -> {
                        // Wait sub-legs are resolved through the same schedule lookup and are
                        // wrapped in the same multi-line info type.
                        val multiLinesRealTimeInfo = leg.waitLegs.mapNotNull { waitLeg ->
                            val waitLegRealTimeInfo = getBicycleLegRealTimeInfo(waitLeg, this) ?: return@mapNotNull null
                            waitLeg to waitLegRealTimeInfo
                        }.toMap(ArrayMap<Leg2, Any?>(leg.waitLegs.size))
                        multiLinesRealTimeInfo.takeIf{ it.isNotEmpty() }?.let { MultiTransitLineLegRealTimeInfo(multiLinesRealTimeInfo) }
                    }
                    is BicycleRentalLeg -> {
                        // A missing rental end skips its lookup, and that side stays null.
                        val startStopId = leg.startRentalInfo?.let { MetroEntityId(it.metroId, it.id) }
                        val endStopId = leg.endRentalInfo?.let { MetroEntityId(it.metroId, it.id) }
                        val startStopRealTimeInfo = startStopId?.let { bicycleRentalLegsInfo[it] }
                        val endStopRealTimeInfo = endStopId?.let { bicycleRentalLegsInfo[it] }
                        // Data for either end is enough to give the leg an entry.
                        if (startStopRealTimeInfo != null || endStopRealTimeInfo != null) {
                            BicycleRentalLegRealTimeInfo(startStopRealTimeInfo, endStopRealTimeInfo)
                        } else null
                    }
                    else -> null
                } ?: return@mapNotNull null
                leg to legRealTimeInfo
            }.toMap()
            ItineraryRealTimeInfo(legsRealTimeInfo)
        }
        return ItinerariesRealTimeInfo(itinerariesRealTimeInfo)
    }

    /**
     * The leg's first stop is the filter stop, so only arrivals whose pattern serves the boarding
     * stop remain. first() throws when stops is empty.
     */
    private fun getTransitLegRealTimeInfo(leg: TransitLineLeg, realTimeCollection: RealTimeCollection): TransitLineLegRealTimeInfo? {
        val welviRioId = leg.toArrivalsLine()
        val legSchedule = realTimeCollection.transitLineLegsSchedules[welviRioId]
        // No start time is passed, so arrivals are not filtered by time here.
        return filterLineArrivals(legSchedule, null, leg.stops.first(), realTimeCollection.transitPatterns)?.let { TransitLineLegRealTimeInfo(it) }
    }

    /**
     * The schedule key is built from the waited-for line and the wait stop. Arrivals are then kept
     * only if their pattern serves the drop-off stop.
     */
    private fun getBicycleLegRealTimeInfo(leg: WaitToTransitLineLeg, realTimeCollection: RealTimeCollection): TransitLineLegRealTimeInfo? {
        val lineId = MetroEntityId(leg.waitToLine.metroId, leg.waitToLine.id)
        val stopId = MetroEntityId(leg.waitAtStop.metroId, leg.waitAtStop.id)
        val welviRioId = TransitWelviRioId(lineId = lineId, stopId = stopId)
        val legSchedule = realTimeCollection.transitLineLegsSchedules[welviRioId]
        return filterLineArrivals(legSchedule, null, leg.dropOffStop, realTimeCollection.transitPatterns)?.let { TransitLineLegRealTimeInfo(it) }
    }

    /**
     * Registers [itineraries] real time observations.
     */
    private suspend fun register(itineraries: Iterable<Itinerary>) {
        // Counts are incremented per itinerary. For example, registering [A, B] on {A:1} gives
        // {A:2, B:1}, and the size change from 1 to 2 triggers a rebuild.
        val changed = mutex.withLock {
            val oldSize = registrationCounts.size
            itineraries.forEach {
                val newValue = registrationCounts.getOrDefault(it, 0) + 1
                registrationCounts[it] = newValue
            }
            val newSize = registrationCounts.size
            // Only a change in the number of distinct itineraries triggers a rebuild; count
            // changes alone do not.
            newSize != oldSize
        }
        // The emit happens outside the lock, so collectRealTimeIdsOnce can take the mutex during
        // the rebuild.
        if (changed) registrationChanges.emit(Unit)
    }

    /**
     * Unregister [itineraries] real time observations following a threshold allowing a corresponding [register] call to negate this call.
     */
    private suspend fun unregister(itineraries: Iterable<Itinerary>) {
        // Debounce new observers and data removal for managed itineraries.
        delay(ITINERARY_REMOVAL_THRESHOLD)
        // A register for the same itinerary during the delay keeps its count above zero, so
        // nothing is removed and no rebuild occurs.
        val changed = mutex.withLock {
            val oldSize = registrationCounts.size
            itineraries.forEach {
                // An itinerary that was never registered computes -1 and takes the remove branch,
                // which leaves the map unchanged. For example, {A:2} becomes {A:1} with no emit,
                // and a second unregister removes A and emits.
                val newValue = registrationCounts.getOrDefault(it, 0) - 1
                if (newValue > 0) registrationCounts[it] = newValue
                else registrationCounts.remove(it)
            }
            val newSize = registrationCounts.size
            newSize != oldSize
        }
        if (changed) registrationChanges.emit(Unit)
    }
}
