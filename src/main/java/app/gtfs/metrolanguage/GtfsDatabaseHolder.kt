/*
 * Wraps one GtfsDatabase in an object that exposes it as a read-only property.
 */
package app.gtfs.metrolanguage

import com.cytadex.data.gtfs.database.GtfsDatabase

class GtfsDatabaseHolder(val database: GtfsDatabase)
