package com.cytadex.app.useraccount.manager.favorites

import app.serialization.DataReader
import app.serialization.DataWriter
import app.serialization.VersionedSerializer
import com.cytadex.transit.LocationDescriptor

/**
 * A favorite location (home, work or another place), held by its location descriptor, with the
 * name the user gave it, if any.
 */
class FavoriteLocation(
    location: LocationDescriptor,
    source: FavoriteSource,
    @JvmField val name: String?,
) : Favorite<LocationDescriptor>(location, source) {

    companion object {
        /** Writes the location, the source, then the name; the favourites migrator reads the files written with it. */
        @JvmField
        val SERIALIZER = object : VersionedSerializer<FavoriteLocation>(0, FavoriteLocation::class.java) {
            override fun isSupportedVersion(requestedVersion: Int): Boolean = requestedVersion == 0

            override fun readBody(reader: DataReader, version: Int): FavoriteLocation =
                FavoriteLocation(LocationDescriptor.CODER.read(reader), FavoriteSource.CODER.read(reader), reader.readNullableString())

            override fun writeBody(t: FavoriteLocation, writer: DataWriter) {
                LocationDescriptor.CODER.write(t.value, writer)
                FavoriteSource.CODER.write(t.source, writer)
                writer.writeNullableString(t.name)
            }
        }
    }
}
