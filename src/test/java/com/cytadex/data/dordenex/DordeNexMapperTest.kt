/*
 * Maps a twitter feeds response built in memory with toMetroTwitterFeeds. Feeds are sorted into
 * lists by type, keep their order, and have each numeric refId turned into a string id.
 */
package com.cytadex.data.dordenex

import com.cytadex.data.dordenex.twitter.TwitterFeed
import com.telmezo.cytadex.protocol.twitterservicealerts.MVGetMetroTwitterFeedsResponse
import com.telmezo.cytadex.protocol.twitterservicealerts.MVTwitterFeed
import com.telmezo.cytadex.protocol.twitterservicealerts.MVTwitterFeedType
import org.junit.Assert.assertEquals
import org.junit.Test

/** A metro's twitter feeds response split into agency and line group feeds. */
class DordeNexMapperTest {

    private fun feed(refId: Int, handle: String, type: MVTwitterFeedType) = MVTwitterFeed().apply {
        this.refId = refId
        // Assigning the public field skips the generated setter, so the set flag of this primitive
        // field is raised by hand.
        setRefIdIsSet(true)
        this.handle = handle
        feedType = type
    }

    @Test
    fun agencyAndLineFeedsGoToTheirOwnLists() {
        val response = MVGetMetroTwitterFeedsResponse().apply {
            feeds = listOf(
                feed(31, "@harbour_ferries", MVTwitterFeedType.AGENCY),
                feed(7, "@line7", MVTwitterFeedType.LINE),
                feed(9, "@line9", MVTwitterFeedType.LINE),
            )
        }

        val feeds = response.toMetroTwitterFeeds("12", "340")

        assertEquals(listOf(TwitterFeed("31", "@harbour_ferries")), feeds.agencyTwitterFeeds)
        assertEquals(listOf(TwitterFeed("7", "@line7"), TwitterFeed("9", "@line9")), feeds.lineGroupTwitterFeeds)
    }
}
