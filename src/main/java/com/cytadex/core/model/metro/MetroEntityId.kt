/*
 * Identifies an entity by two strings, its metro and its id within that metro, and can travel
 * through an Android Parcel or through the binary coder in ADAPTER.
 */
package com.cytadex.core.model.metro

import android.os.Parcelable
import java.io.IOException
import kotlinx.parcelize.Parcelize
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

/** An id of an entity within a metro */
@Parcelize
data class MetroEntityId(val metroId: String, val id: String) : Parcelable {
    companion object {
        @JvmField
        val ADAPTER =
            object : AbstractCoder<MetroEntityId>(0, MetroEntityId::class.java) {
                // Only format version 0 is accepted, so read ignores its version argument because
                // only one layout exists.
                override fun isVersionSupported(version: Int) = version == 0

                @Throws(IOException::class)
                override fun write(value: MetroEntityId, dataOutput: DataOutput) {
                    // The order must match read, metroId first and then id; swapping one side
                    // would silently exchange the two strings.
                    dataOutput.writeNonNullString(value.metroId)
                    dataOutput.writeNonNullString(value.id)
                }

                @Throws(IOException::class)
                override fun read(reader: Reader, version: Int): MetroEntityId {
                    val metroId = reader.readNonNullString()
                    val id = reader.readNonNullString()
                    return MetroEntityId(metroId, id)
                }
            }
    }
}
