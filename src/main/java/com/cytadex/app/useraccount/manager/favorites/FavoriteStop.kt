package com.cytadex.app.useraccount.manager.favorites

import app.serialization.DataReader
import app.serialization.DataWriter
import app.serialization.VersionedSerializer
import com.cytadex.network.model.ServerId

/**
 * A favorite stop, held by the stop's id; [id] is that id under the name the stop screens read.
 */
class FavoriteStop(stopId: ServerId, source: FavoriteSource) : Favorite<ServerId>(stopId, source) {

    @JvmField
    val id: ServerId = stopId

    /**
     * Writes the stop id, then the source; the upgrader writes the "vtwo" stop files with it and
     * the stops migrator reads them back.
     */
    class FavoriteStopSerializer : VersionedSerializer<FavoriteStop>(0, FavoriteStop::class.java) {

        override fun isSupportedVersion(requestedVersion: Int): Boolean = requestedVersion == 0

        override fun readBody(reader: DataReader, version: Int): FavoriteStop =
            FavoriteStop(ServerId.READER.read(reader), FavoriteSource.CODER.read(reader))

        override fun writeBody(t: FavoriteStop, writer: DataWriter) {
            ServerId.WRITER.write(t.id, writer)
            FavoriteSource.CODER.write(t.source, writer)
        }
    }

    companion object {
        @JvmField
        val SERIALIZER = FavoriteStopSerializer()
    }
}
