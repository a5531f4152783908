/*
 * Wraps a GtfsDatabase, exposed as a read-only property, with no behaviour.
 */
package bicycle.stops.db

import com.cytadex.data.gtfs.database.GtfsDatabase

class BicycleStopsStore(val database: GtfsDatabase)
