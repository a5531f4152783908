/*
 * Describes a platform by name and the line ids it serves, and serializes it through
 * PlatformAdapter, which accepts only version 0. Each record is the name, a count, then that many
 * nullable strings.
 */
package app.metro2

import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

data class TransitStopPlatform(
    val name: String,
    val lineIds: List<String>,
) {
    companion object {
        @JvmField
        val ADAPTER = PlatformAdapter(0, TransitStopPlatform::class.java)
    }

    class PlatformAdapter(version: Int, type: Class<*>) : AbstractCoder<Any>(version, type) {
        override fun isSupportedVersion(ver: Int) = ver == 0

        override fun read(source: Reader, v: Int): Any {
            val name = source.readNonNullString()
            // a count of -1 marks a missing list
            val count = source.readInt()
            // Stays null only when count is -1, in which case the !! below throws instead of
            // building a platform.
            var lineIds: ArrayList<String?>? = null
            if (count != -1) {
                lineIds = ArrayList(count)
                for (i in 0 until count) {
                    lineIds.add(source.readNullableString())
                }
            }
            @Suppress("UNCHECKED_CAST")
            return TransitStopPlatform(
                name,
                lineIds!! as List<String>,
            )
        }

        override fun write(obj: Any, target: DataOutput) {
            val o = obj as TransitStopPlatform
            target.writeNonNullString(o.name)
            // Always writes the real size, so this writer never emits the -1 marker; an empty list
            // writes 0 and no strings.
            target.writeInt(o.lineIds.size)
            for (lineId in o.lineIds) {
                target.writeNullableString(lineId)
            }
        }
    }
}
