package com.cytadex.app.useraccount.manager.favorites

import app.serialization.DataReader
import app.serialization.DataWriter
import app.serialization.VersionedSerializer
import com.cytadex.network.model.ServerId

/**
 * A favorite line group, held by the line group's id.
 */
class FavoriteLineGroup(lineGroupId: ServerId, source: FavoriteSource) : Favorite<ServerId>(lineGroupId, source) {

    /**
     * Writes the line group id, then the source; the upgrader writes the "vtwo" line files with it
     * and the line group migrator reads them back.
     */
    class FavoriteLineGroupSerializer : VersionedSerializer<FavoriteLineGroup>(0, FavoriteLineGroup::class.java) {

        override fun isSupportedVersion(requestedVersion: Int): Boolean = requestedVersion == 0

        override fun readBody(reader: DataReader, version: Int): FavoriteLineGroup =
            FavoriteLineGroup(ServerId.READER.read(reader), FavoriteSource.CODER.read(reader))

        override fun writeBody(t: FavoriteLineGroup, writer: DataWriter) {
            ServerId.WRITER.write(t.value, writer)
            FavoriteSource.CODER.write(t.source, writer)
        }
    }

    companion object {
        @JvmField
        val SERIALIZER = FavoriteLineGroupSerializer()
    }
}
