/*
 * Round-trips two stored service-alert models through their coders and expects equal values back.
 * The helper writes each value into an in-memory byte stream, then reads it from a new input
 * stream over those bytes. Equality therefore holds only if every field that equals compares is
 * both written and read back.
 */
package com.cytadex.data.dordenex

import com.cytadex.core.model.metro.MetroEntityId
import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.dordenex.model.ServiceAlertCategory
import com.cytadex.data.dordenex.model.ServiceAlertPreview
import com.cytadex.data.dordenex.model.ServiceAlertStatus
import com.cytadex.data.dordenex.twitter.MetroTwitterFeeds
import com.cytadex.data.dordenex.twitter.TwitterFeed
import org.junit.Assert.assertEquals
import org.junit.Test
import serialization.AbstractCoder
import serialization.DataInputReader
import serialization.DataOutputWriter
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

/** The stored service-alert models written and read back through their own coders. */
class DordeNexCodersTest {

    private fun <T : Any> roundTrip(coder: AbstractCoder<T>, value: T): T {
        val bytes = ByteArrayOutputStream()
        coder.write(value, DataOutputWriter(bytes))
        return coder.read(DataInputReader(ByteArrayInputStream(bytes.toByteArray())))
    }

    @Test
    fun alertPreviewReadsBackItsIdStatusAndTimes() {
        // startTime is null while the other two times are set, so the coder must keep a missing
        // time apart from a present one.
        val preview = ServiceAlertPreview(
            alertId = MetroEntityId("12", "alert-5"),
            status = ServiceAlertStatus(ServiceAlertCategory.MODIFIED, "Detour on Main St"),
            title = "Line 7 detour",
            publicationTime = UtcTime(1_765_000_000_000L),
            startTime = null,
            endTime = UtcTime(1_765_086_400_000L)
        )

        assertEquals(preview, roundTrip(ServiceAlertPreview.CODER, preview))
    }

    @Test
    fun metroTwitterFeedsReadBackTheirTimeAndBothFeedLists() {
        // The two feed lists differ in length, one and two, so a coder that swapped the lists or
        // their sizes would read back a different value.
        val feeds = MetroTwitterFeeds(
            updateTime = UtcTime(1_765_000_000_000L),
            metroId = "12",
            metroRevision = "340",
            agencyTwitterFeeds = listOf(TwitterFeed("31", "@harbour_ferries")),
            lineGroupTwitterFeeds = listOf(TwitterFeed("7", "@line7"), TwitterFeed("9", "@line9"))
        )

        assertEquals(feeds, roundTrip(MetroTwitterFeeds.ADAPTER, feeds))
    }
}
