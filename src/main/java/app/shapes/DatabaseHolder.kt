/*
 * Wraps one GtfsDatabase, exposed via @JvmField as a plain Java field.
 */
package app.shapes

import com.cytadex.data.gtfs.database.GtfsDatabase

public class DatabaseHolder(
  @JvmField public val database: GtfsDatabase,
)
