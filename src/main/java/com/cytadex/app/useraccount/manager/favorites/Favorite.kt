package com.cytadex.app.useraccount.manager.favorites

import app.serialization.DataReader
import app.serialization.DataWriter
import app.serialization.VersionedSerializer
import com.cytadex.network.model.ServerId

/**
 * A favorite of the user's account: the favorite item ([value]) and where it was added from.
 * Two favorites are equal when both hold equal values from the same source.
 */
open class Favorite<T>(
    @JvmField val value: T,
    @JvmField val source: FavoriteSource,
) {

    override fun equals(other: Any?): Boolean =
        other is Favorite<*> && other.javaClass == javaClass && other.value == value && other.source == source

    override fun hashCode(): Int = 31 * (value?.hashCode() ?: 0) + source.hashCode()

    override fun toString(): String = "${javaClass.simpleName}(value=$value, source=$source)"
}

/**
 * Writes a favorite held by a server id: the id, then the source. The upgrader writes the "vtwo"
 * line and stop files with it and the migrators read them back.
 */
class ServerIdFavoriteSerializer<F : Favorite<ServerId>>(
    type: Class<F>,
    private val create: (ServerId, FavoriteSource) -> F,
) : VersionedSerializer<F>(0, type) {

    override fun isSupportedVersion(requestedVersion: Int): Boolean = requestedVersion == 0

    override fun readBody(reader: DataReader, version: Int): F =
        create(ServerId.READER.read(reader), FavoriteSource.CODER.read(reader))

    override fun writeBody(t: F, writer: DataWriter) {
        ServerId.WRITER.write(t.value, writer)
        FavoriteSource.CODER.write(t.source, writer)
    }
}
