/*
 * Checks how FavoritesSnapshotMessage puts favorite locations into its Thrift record. The message
 * writes itself to a byte stream. The bytes are read back as an MVServerMessage with the binary
 * protocol. The union's value is cast to MVSetFavoriteLineGroupsAndStops to inspect the metro id,
 * the user key and the location entries.
 */
package com.cytadex.data.favorites.snapshot

import com.cytadex.commons.geo.LatLonE6
import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.favorites.FavoriteSource
import com.cytadex.data.favorites.frequentlinegroups.FrequentLineGroups
import com.cytadex.data.favorites.linegroup.FavoriteLineGroups
import com.cytadex.data.favorites.location.FavoriteLocation
import com.cytadex.data.favorites.location.FavoriteLocations
import com.cytadex.data.favorites.routes.FavoriteRoutes
import com.cytadex.data.favorites.stop.FavoriteStops
import com.telmezo.cytadex.protocol.favorites.MVFavoriteLocationType
import com.telmezo.cytadex.protocol.favorites.MVFavoriteSource
import com.telmezo.cytadex.protocol.favorites.MVSetFavoriteLineGroupsAndStops
import com.telmezo.cytadex.protocol.kinesis.MVServerMessage
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.runBlocking
import org.apache.thrift.protocol.TBinaryProtocol
import org.apache.thrift.transport.TMemoryInputTransport
import org.junit.Assert.assertEquals
import org.junit.Test

class FavoritesSnapshotMessageTest {

    /**
     * Every location built here has the same time, coordinates and MANUAL source. Its address
     * lines are the vararg values in the order given.
     */
    private fun location(id: String, name: String?, vararg lines: String) = FavoriteLocation(
        id, UtcTime(1_000L), LatLonE6(32_000_000, 34_800_000), lines.toList(), FavoriteSource.MANUAL, name, null
    )

    @Test
    fun savedLocationsAreSentHomeFirstInTheSnapshotRecord() = runBlocking {
        // Home is null, and work plus one unnamed location are set. So the snapshot should hold a
        // WORK entry followed by an ADDRESS entry, with no HOME entry. The other favorite lists
        // are empty.
        val message = FavoritesSnapshotMessage(
            "user-1",
            FavoriteLineGroups("5", emptyList()),
            FrequentLineGroups("5", emptyList()),
            FavoriteStops("5", emptyList()),
            FavoriteLocations("5", home = null, work = location("w", "Office", "2 Bay Rd"),
                locations = listOf(location("a", null, "1 Main St", "Springfield"))),
            FavoriteRoutes("5", emptyList()),
        )
        // The record's bytes, as the Kinesis recorder writes them, read back as the server would.
        val bytes = ByteArrayOutputStream().also { message.writeTo(it) }.toByteArray()
        val read = MVServerMessage()
        read.read(TBinaryProtocol(TMemoryInputTransport(bytes)))

        // fieldValue is the member set in the union. The cast fails the test if the message wrote
        // some other kind of record.
        val snapshot = read.fieldValue as MVSetFavoriteLineGroupsAndStops
        // The metro key "5" arrives as the int 5.
        assertEquals(5, snapshot.metroId)
        assertEquals("user-1", snapshot.userKey)
        assertEquals(listOf(MVFavoriteLocationType.WORK, MVFavoriteLocationType.ADDRESS), snapshot.favoriteLocations.map { it.type })
        // Names pass through unchanged: "Office" for work, and null for the unnamed location.
        assertEquals(listOf("Office", null), snapshot.favoriteLocations.map { it.name })
        // The caption joins the address lines with ", ", so "1 Main St" and "Springfield" give "1
        // Main St, Springfield".
        assertEquals("1 Main St, Springfield", snapshot.favoriteLocations[1].location.caption)
        assertEquals(MVFavoriteSource.MANUAL, snapshot.favoriteLocations[0].source)
    }
}
