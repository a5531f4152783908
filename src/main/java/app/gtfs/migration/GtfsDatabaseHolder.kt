/*
 * Wraps a GtfsDatabase and exposes it as a public Java field.
 */
package app.gtfs.migration

import com.cytadex.data.gtfs.database.GtfsDatabase

class GtfsDatabaseHolder(@JvmField val database: GtfsDatabase)
