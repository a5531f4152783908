package app.gtfs.stops

import app.metro2.TransitStopEntity
import com.cytadex.data.gtfs.database.GtfsDatabase

/**
 * Holds the GtfsDatabase instance.
 */
class StopsDatabaseHolder(val database: GtfsDatabase) {

    /** The stored stops of one metro revision and language among the given ids. */
    suspend fun getTransitStopByIds(metroId: String, metroRevision: String, metroLanguage: String, ids: Set<String>): List<TransitStopEntity> =
        database.getStopDao().getStops(metroId, metroRevision, metroLanguage, ids)

    /** Stores the stops, replacing those with the same key. */
    suspend fun setTransitStopList(stops: Collection<TransitStopEntity>) = database.getStopDao().insertStops(stops)
}
