/*
 * Supplies the arrivals of one line at one stop as the continuation of a task that yields an
 * ImageLayer. then waits on a per-key ConditionVariable shared through arrivalsCache.locks. It
 * returns the cached collection for the key if one exists. Otherwise it builds the list and caches
 * an unmodifiable view of it, calling releaseLock in finally even when building throws.
 * buildArrivals walks each pattern serving the stop and, for each trip with a schedule, takes one
 * arrival per stop index except the pattern's last.
 */
package transit.arrivals

import android.os.ConditionVariable
import config.AppConfiguration
import app.core.MetroContext
import applog.Logger
import com.google.android.gms.tasks.Task
import com.cytadex.network.model.ServerId
import com.cytadex.request.RequestContext
import com.cytadex.transit.TransitPatternTrips
import com.cytadex.util.time.Time
import log.Logger2
import transit.cache.ArrivalsCache
import transit.cache.ArrivalsRequester
import transit.data.ImageLayer
import java.util.Collections

/**
 * Builds the arrivals of a line at a stop locally from the line's patterns and caches them.
 */
class LineArrivalsLoader(
    arrivalsRequester: ArrivalsRequester,
    arrivalsCache: ArrivalsCache,
    context: RequestContext,
    metroContext: MetroContext,
    config: AppConfiguration,
    overrideNow: Time?,
    lineId: ServerId,
    stopId: ServerId
) : ArrivalsLoader(
    arrivalsRequester,
    arrivalsCache,
    context,
    metroContext,
    config,
    overrideNow,
    lineId,
    stopId
) {
    /**
     * Returns an empty list when the layer has no pattern trips for the line. A pattern can list
     * the stop at more than one index, and each index gives one arrival per trip.
     */
    fun buildArrivals(imageLayer: ImageLayer): List<Arrival> {
        // Get unfiltered line Patterns and PatternTrips
        val filteredPatterns =
            (imageLayer.linePatternTrips[lineId] as List<TransitPatternTrips>?)
            ?: return emptyList()

        val lineArrivals = ArrayList<Arrival>()

        for (patternTrips in filteredPatterns) {
            val pattern = patternTrips.pattern
            // Skip patterns that don't serve the stop
            if (!pattern.stopIndicesById.containsKey(stopId)) continue

            val patternStopsCount = pattern.stopIds.size
            val stopIndices = pattern.getStopIndices(stopId)

            // Iterate the trips of the pattern
            for (tripId in patternTrips.tripIds) {
                val tripSchedule = patternTrips.getSchedule(tripId)
                // A trip with no schedule is logged and skipped, so one missing schedule does not
                // fail the whole build.
                if (tripSchedule == null) {
                    Logger2.e("BuildArrivalsStep", "Trip id, %s, schedule is missing.", tripId)
                    continue
                }

                // For example, with 10 stop ids in the pattern, index 9 is the one skipped.
                for (stopIndex in stopIndices) {
                    // Exclude the last stop from the pattern
                    if (stopIndex == patternStopsCount - 1) continue

                    val arrival = tripSchedule.getArrival(stopIndex)
                    lineArrivals += arrival
                }
            }
        }

        Logger.d("BuildArrivalsStep", "Create line arrivals locally for line id=%s, stop id=%s", lineId, stopId)
        return lineArrivals
    }

    override fun then(task: Task<*>): Any? {
        // A failed upstream task rethrows its exception wrapped, before any lock is taken.
        if (!task.isSuccessful) {
            throw RuntimeException("${LineArrivalsLoader::class.java.simpleName} Failed!", task.exception)
        }

        // Wait for exclusive access to the cached arrivals of this line and stop
        val key = ArrivalsCache.createKey(cacheSlot, lineId, stopId)
        // The lock map is guarded by its own monitor, so concurrent callers for one key share the
        // same ConditionVariable. A new one starts open, so the first caller passes block at once.
        val lock = synchronized(arrivalsCache.locks) {
            arrivalsCache.locks[key] ?: ConditionVariable(true).also { arrivalsCache.locks.put(key, it) }
        }
        // Under the lock's monitor, block and close act as one step: only one waiter gets through,
        // and it shuts the variable behind it.
        synchronized(lock) {
            lock.block()
            lock.close()
        }
        Logger.d("TransitArrivalsCache", "Arrivals, %s, lock acquired.", key)

        var result: Collection<Arrival>? = null
        try {
            result = arrivalsCache.arrivals.get(ArrivalsCache.createKey(cacheSlot, lineId, stopId)) as Collection<Arrival>?
                ?: buildArrivals(task.result as ImageLayer).also {
                    arrivalsCache.arrivals.put(
                        ArrivalsCache.createKey(cacheSlot, lineId, stopId),
                        Collections.unmodifiableCollection(it)
                    )
                }
        } finally {
            arrivalsCache.releaseLock(cacheSlot, lineId, stopId)
        }

        return result
    }
}
