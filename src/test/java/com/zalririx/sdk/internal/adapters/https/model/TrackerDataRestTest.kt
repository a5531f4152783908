package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.internal.domains.trackerclientoptions.HeartbeatIntervalClientOption
import com.zalririx.sdk.internal.utils.getJson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** A tracker's client options as the tracker endpoints send them. */
class TrackerDataRestTest {
    private fun decode(options: String) = getJson().decodeFromString(
        TrackerDataRest.serializer(),
        """{"id":"t1","checkedInAt":1700000000000,"checkInStationId":"s1","clientOptions":$options}""",
    )

    @Test
    fun knownOptionsApplyAndUnknownOrMalformedOnesAreDropped() {
        val rest = decode("""["heartbeatInterval:15000","somethingNew","syncInterval:soon"]""")

        val tracker = rest.toDomain()

        assertEquals(listOf(HeartbeatIntervalClientOption::class), tracker.clientOptions.map { it::class })
        assertEquals(15000L, tracker.heartbeatInterval.toMillis())
        assertTrue(getJson().encodeToString(TrackerDataRest.serializer(), rest).contains("\"heartbeatInterval:15000\""))
    }

    @Test
    fun withoutOptionsTheDefaultHeartbeatApplies() {
        // A null option list still maps, and the heartbeat falls back to 30000 ms.
        assertEquals(30000L, decode("null").toDomain().heartbeatInterval.toMillis())
    }
}
