/*
 * Holds every favorite stop of one metro; DefaultFavoriteStopsLocalDataSource stores this value
 * per metro. Its version-0 coder writes the metroId and then the stop list, encoding each element
 * with FavoriteStopEntity.ADAPTER.
 */
package com.cytadex.data.favorites.stop.local

import java.io.IOException
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

data class FavoriteStopsEntity(
    val metroId: String,
    val stops: List<FavoriteStopEntity>
) {
    companion object {
        @JvmField
        val ADAPTER = FavoriteStopsEntityAdapter(0, FavoriteStopsEntity::class.java)
    }

    class FavoriteStopsEntityAdapter(version: Int, type: Class<FavoriteStopsEntity>) :
        AbstractCoder<FavoriteStopsEntity>(version, type) {

        override fun isVersionSupported(version: Int) = version == 0

        @Throws(IOException::class)
        override fun write(data: FavoriteStopsEntity, out: DataOutput) {
            out.writeString(data.metroId)
            out.writeCollection(data.stops, FavoriteStopEntity.ADAPTER)
        }

        @Throws(IOException::class)
        override fun read(reader: Reader, version: Int): FavoriteStopsEntity {
            val metroId = reader.readNonNullString()
            // Uses the same element adapter as write, through the reader call that expects a
            // non-null list with non-null entries.
            val stops = reader.readNonNullCollectionNonNull(FavoriteStopEntity.ADAPTER)
            return FavoriteStopsEntity(metroId, stops)
        }
    }

    /**
     * Returns a new entity with the same metroId. The data source passes in an edited mutable
     * copy, so the previous stops list is never modified.
     */
    fun copyWithStops(newStops: List<FavoriteStopEntity>) =
        copy(stops = newStops)
}
