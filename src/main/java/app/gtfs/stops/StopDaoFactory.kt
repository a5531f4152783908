/*
 * Supplies the ImageCodec type converter registered on the database, looking it up through
 * getTypeConverter each time invoke runs. RoomStopDao wraps it in lazy, so the lookup happens once
 * per DAO.
 */
package app.gtfs.stops

import androidx.room.RoomDatabase
import app.init.ImageCodec as GtfsConverters

internal class StopDaoFactory(private val database: RoomDatabase, private val kind: Int) : () -> GtfsConverters {
    override fun invoke(): GtfsConverters {
        return when (kind) {
            0 -> database.getTypeConverter(GtfsConverters::class)
            1 -> database.getTypeConverter(GtfsConverters::class)
            else -> database.getTypeConverter(GtfsConverters::class)
        }
    }
}
