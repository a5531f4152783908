/*
 * Holds a location given by coordinates plus address lines, some of which may be null. Its coder
 * writes the coordinates through LatLonE6's writer and then a count followed by that many nullable
 * strings, and reads them back in the same order. LOCATION_CODER reaches this coder under id 0.
 */
package com.cytadex.data.favorites.routes.local

import com.cytadex.commons.geo.LatLonE6
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

data class FavoriteRouteCoordinatedLocationEntity(
    val coordinates: LatLonE6,
    val addressLines: List<String?>,
) : FavoriteRouteLocation {

    class FavoriteRouteCoordinatedLocationCoder(version: Int, clazz: Class<*>) : AbstractCoder<Any>(version, clazz) {

        override fun isVersionSupported(version: Int): Boolean {
            return version == 0
        }

        override fun readData(source: Reader, version: Int): Any {
            val coordinates = LatLonE6.READER.read(source) as LatLonE6
            // A size of -1 stands for a null list
            val size = source.readInt()
            // Each entry is read with readNullableString, so a null line keeps its place in the
            // list; a size of 2 reads exactly two strings.
            val addressLines = if (size == -1) null else ArrayList<String?>(size).apply {
                repeat(size) { add(source.readNullableString()) }
            }
            return FavoriteRouteCoordinatedLocationEntity(
                coordinates = coordinates,
                addressLines = addressLines!!
            )
        }

        override fun writeData(obj: Any, target: DataOutput) {
            obj as FavoriteRouteCoordinatedLocationEntity
            LatLonE6.WRITER.write(obj.coordinates, target)
            // The count goes first so readData knows how many strings follow; for example, two
            // lines write 2 and then each string in list order.
            target.writeInt(obj.addressLines.size)
            for (line in obj.addressLines) {
                target.writeNullableString(line)
            }
        }
    }

    companion object {
        @JvmField
        val CODER = FavoriteRouteCoordinatedLocationCoder(
            0,
            FavoriteRouteCoordinatedLocationEntity::class.java
        )
    }
}
