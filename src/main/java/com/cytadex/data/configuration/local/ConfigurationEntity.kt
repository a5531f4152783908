/*
 * Persists a metro's configuration with its update time and client version, and serializes it
 * through a versioned coder. write and read must handle fields in the same order: update time,
 * client version, property count, properties, version. A change to one side without the other
 * corrupts every stored entity.
 */
package com.cytadex.data.configuration.local

import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader
import serialization.ValueReader
import serialization.ValueWriter
import java.util.HashMap

data class ConfigurationEntity(
    val updateTime: Long,
    val clientVersion: String,
    val properties: Map<String, String>,
    val version: String,
) {

    /** Entity serializer */
    class ConfigurationEntitySerializer(
        version: Int,
        type: Class<ConfigurationEntity>,
    ) : AbstractCoder<ConfigurationEntity>(version, type) {

        /**
         * Only format version 0 is recognized, matching the version the companion serializer is
         * built with.
         */
        override fun accepts(version: Int): Boolean = version == 0

        override fun write(obj: ConfigurationEntity, target: DataOutput) {
            target.writeLong(obj.updateTime)
            target.writeNonNullString(obj.clientVersion)

            val properties = obj.properties
            // The count is written ahead of the map so read can presize its HashMap before filling
            // it.
            target.writeInt(properties.size)
            target.writeMap(properties, ValueWriter.STRING_WRITER)

            target.writeString(obj.version)
        }

        override fun read(source: Reader, version: Int): ConfigurationEntity {
            val updateTime = source.readLong()
            val clientVersion = source.readNonNullString()
            // This count is consumed only as a capacity hint; the map contents come from
            // readNonNullMap.
            val size = source.readInt()
            val properties = source.readNonNullMap(ValueReader.STRING_READER, HashMap<String, String>(size)) as HashMap<String, String>
            val version = source.readNonNullString()
            return ConfigurationEntity(updateTime, clientVersion, properties, version)
        }
    }
    companion object {
        @JvmField
        val serializer = ConfigurationEntitySerializer(0, ConfigurationEntity::class.java)
    }
}
