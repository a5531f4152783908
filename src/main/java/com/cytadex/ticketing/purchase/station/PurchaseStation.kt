package com.cytadex.ticketing.purchase.station

import app.serialization.DataReader
import app.serialization.DataWriter
import app.serialization.VersionedSerializer
import com.cytadex.image.model.Image

/**
 * A station offered for a ticket purchase: its icon (none for stations the provider lists without
 * one), its id (what a selection submits) and its name.
 */
class PurchaseStation(
    @JvmField val icon: Image?,
    @JvmField val id: String,
    @JvmField val name: String,
) {
    companion object {
        /**
         * The stored form of a station inside a stored purchase step: its id and name. The icon is
         * not kept (the image model has no stored form; the stations the steps hold come without one).
         */
        @JvmField
        val serializer = object : VersionedSerializer<PurchaseStation>(0, PurchaseStation::class.java) {
            override fun isSupportedVersion(requestedVersion: Int): Boolean = requestedVersion == 0

            override fun readBody(reader: DataReader, version: Int): PurchaseStation =
                PurchaseStation(null, reader.readString(), reader.readString())

            override fun writeBody(station: PurchaseStation, writer: DataWriter) {
                writer.writeString(station.id)
                writer.writeString(station.name)
            }
        }
    }
}
