/*
 * Defines one favorite stop record and its binary coder, which FavoriteStopsEntity's adapter uses
 * for every list element. write and read must handle the fields in the same order: stop id,
 * creation time, source.
 */
package com.cytadex.data.favorites.stop.local

import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.favorites.FavoriteSource
import java.io.IOException
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

data class FavoriteStopEntity(
    val stopId: String,
    val creationTime: UtcTime,
    val source: FavoriteSource
) {
    companion object {
        /**
         * This coder is built with version 0, and isVersionSupported below accepts only 0.
         */
        @JvmField
        val ADAPTER = FavoriteStopEntityAdapter(0, FavoriteStopEntity::class.java)
    }

    class FavoriteStopEntityAdapter(version: Int, type: Class<FavoriteStopEntity>) :
        AbstractCoder<FavoriteStopEntity>(version, type) {

        override fun isVersionSupported(version: Int): Boolean = version == 0

        @Throws(IOException::class)
        override fun write(data: FavoriteStopEntity, out: DataOutput) {
            out.writeString(data.stopId)
            // The UtcTime coder's version is written as an int ahead of the time data.
            out.writeInt(UtcTime.ADAPTER.version)
            UtcTime.ADAPTER.write(data.creationTime, out)
            FavoriteSource.Coder.write(data.source, out)
        }

        @Throws(IOException::class)
        override fun read(reader: Reader, version: Int): FavoriteStopEntity {
            // Fields are read in write order. The version argument is not consulted, since only
            // version 0 is supported.
            val stopId = reader.readNonNullString()
            val creationTime = UtcTime.ADAPTER.read(reader)
            val source = FavoriteSource.Coder.read(reader)
            return FavoriteStopEntity(stopId, creationTime, source)
        }
    }
}
