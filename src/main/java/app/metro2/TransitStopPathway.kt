/*
 * Describes a pathway at a stop, with an id, integer type, optional name and location, and
 * serializes it through PathwayAdapter. The shared ADAPTER accepts only format version 0, and read
 * and write must keep the same field order.
 */
package app.metro2

import com.cytadex.commons.geo.LatLonE6
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

data class TransitStopPathway(
    val id: String,
    val type: Int,
    val name: String?,
    val location: LatLonE6,
) {
    companion object {
        @JvmField
        val ADAPTER = PathwayAdapter(0, TransitStopPathway::class.java)
    }

    class PathwayAdapter(version: Int, type: Class<*>) : AbstractCoder<Any>(version, type) {
        override fun isSupportedVersion(ver: Int) = ver == 0

        override fun read(source: Reader, v: Int): Any {
            // Fields are read in exactly the order write emits them: id, type, nullable name, then
            // the location via LatLonE6's reader.
            return TransitStopPathway(
                source.readNonNullString(),
                source.readInt(),
                source.readNullableString(),
                LatLonE6.READER.read(source),
            )
        }

        override fun write(obj: Any, target: DataOutput) {
            val stopPathway = obj as TransitStopPathway
            target.writeNonNullString(stopPathway.id)
            target.writeInt(stopPathway.type)
            target.writeNullableString(stopPathway.name)
            LatLonE6.WRITER.write(stopPathway.location, target)
        }
    }
}
