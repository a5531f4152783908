/*
 * Holds one GtfsDatabase reference, exposed read-only as database.
 */
package app.transit.patterns

import com.cytadex.data.gtfs.database.GtfsDatabase

public class GtfsDatabaseHolder(public val database: GtfsDatabase)
