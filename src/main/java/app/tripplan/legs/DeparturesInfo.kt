/*
 * Wraps a departure schedule together with the optional raw server bytes it came from. It supplies
 * a version 0 coder that writes the schedule as a required object followed by the bytes.
 */
package app.tripplan.legs

import com.cytadex.data.arrivals.model.Schedule2
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

class DeparturesInfo(val schedule: Schedule2, val serverRawData: ByteArray?) {

    // The raw server data takes no part in equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeparturesInfo) return false

        if (schedule != other.schedule) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the schedule only, which keeps hashCode consistent with equals.
        return schedule.hashCode()
    }

    override fun toString(): String {
        // contentToString prints the array elements, or the word null when no array is stored.
        return "DeparturesInfo(schedule=$schedule, serverRawData=${serverRawData.contentToString()})"
    }

    class DeparturesInfoSerializer(version: Int, supportedType: Class<*>) : AbstractCoder<Any>(version, supportedType) {
        override fun isSupportedVersion(version: Int) = version == 0

        override fun read(source: Reader, version: Int): Any {
            // The schedule is read as non-null and cast, mirroring writeNonNullObject in write.
            val schedule: Schedule2 = source.readNonNullObject(Schedule2.CODER) as Schedule2
            val serverRaw = source.readByteArray()
            return DeparturesInfo(schedule, serverRaw)
        }

        override fun write(obj: Any, target: DataOutput) {
            obj as DeparturesInfo
            target.writeNonNullObject(obj.schedule, Schedule2.CODER)
            target.writeByteArray(obj.serverRawData)
        }
    }

    companion object {
        @JvmField
        val ADAPTER: DeparturesInfoSerializer = DeparturesInfoSerializer(0, DeparturesInfo::class.java)
    }

}
