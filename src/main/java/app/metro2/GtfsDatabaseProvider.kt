/*
 * Exposes one GtfsDatabase through a read-only property for implementers to supply.
 */
package app.metro2

import com.cytadex.data.gtfs.database.GtfsDatabase

interface GtfsDatabaseProvider {
    val gtfsDatabase: GtfsDatabase
}
