/*
 * Holds one GtfsDatabase, exposed read-only through the database property.
 */
package app.searchable

import com.cytadex.data.gtfs.database.GtfsDatabase

class GtfsDatabaseHolder(val database: GtfsDatabase)
