package app.gtfs.stops

import com.cytadex.data.gtfs.database.GtfsDatabase

/**
 * Holds the GtfsDatabase instance.
 */
internal class StopsDatabaseHolder(val database: GtfsDatabase)
