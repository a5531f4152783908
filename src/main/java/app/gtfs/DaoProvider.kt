package app.gtfs

import androidx.room.RoomDatabase
import app.init.ImageCodec

/** A provider for loading the [ImageCodec] of a [RoomDatabase] instance. */
internal class DaoProvider(
    /**
     * The database to load the [ImageCodec] from.
     */
    private val database: RoomDatabase,

    /**
     * The index of this provider; every index loads the same [ImageCodec].
     */
    private val index: Int,
) : Function0<ImageCodec> {

    // Function0 implementation

    override fun invoke(): ImageCodec =
        when (index) {
            // Both branches load the same ImageCodec, so the index does not change the result.
            0 -> database.getTypeConverter(ImageCodec::class)
            else -> database.getTypeConverter(ImageCodec::class)
        }
}
