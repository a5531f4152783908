/*
 * Holds one metro's home, work and other favorite locations and turns them to and from the
 * serialization format. Reading and writing use the same field order: metro id, nullable home,
 * nullable work, then the list, with each entry encoded by FavoriteLocation.coder.
 */
package com.cytadex.data.favorites.location

import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

/**
 * A model for a layout of user locations (Home, Work and Favorites).
 */
public data class FavoriteLocations(
    public val metroId: String,
    public val home: FavoriteLocation? = null,
    public val work: FavoriteLocation? = null,
    public val locations: List<FavoriteLocation> = emptyList()
) {

    public class Coder(version: Int, type: Class<FavoriteLocations>) : AbstractCoder<FavoriteLocations>(version, type) {

        override fun isVersionSupported(version: Int): Boolean {
            // Only format version 0 is accepted.
            return version == 0
        }

        /**
         * Reads fields in exactly the order writeData writes them, so changing one method's order
         * requires the same change in the other.
         */
        override fun readData(source: Reader, version: Int): FavoriteLocations {
            val metroId = source.readNonNullString()
            val locationCoder = FavoriteLocation.coder
            val home = source.readNullableObject(locationCoder)
            val work = source.readNullableObject(locationCoder)
            val locations = source.readNonNullCollectionNonNull(locationCoder)
            return FavoriteLocations(metroId, home, work, locations)
        }

        override fun writeData(obj: FavoriteLocations, target: DataOutput) {
            target.writeString(obj.metroId)
            val locationCoder = FavoriteLocation.coder
            target.writeNullableObject(obj.home, locationCoder)
            target.writeNullableObject(obj.work, locationCoder)
            target.writeCollection(obj.locations, locationCoder)
        }
    }

    public companion object {
        /**
         * Exposes the coder to Java callers as a static field of FavoriteLocations.
         */
        @JvmField
        public val coder: Coder = Coder(0, FavoriteLocations::class.java)
    }
}
