/*
 * Runs the metro twitter feeds repository with two data sources. The local one sits on a DataStore
 * file in a temporary folder, and the remote one points at a server on this machine. That server
 * records each request line and always returns one agency feed and one line feed. The test reads
 * the same metro and revision twice. It checks that only one request was made, that the feeds were
 * split and stamped with the ids asked for, and that the second read equals the first.
 */
package com.cytadex.data.dordenex.twitter

import com.cytadex.core.common.storage.datastore.serializer.ObjectDataStoreSerializer
import com.cytadex.data.dordenex.twitter.local.DefaultMetroTwitterFeedsLocalDataSource
import com.cytadex.data.dordenex.twitter.remote.DefaultMetroTwitterFeedsRemoteDataSource
import com.telmezo.cytadex.protocol.twitterservicealerts.MVGetMetroTwitterFeedsResponse
import com.telmezo.cytadex.protocol.twitterservicealerts.MVTwitterFeed
import com.telmezo.cytadex.protocol.twitterservicealerts.MVTwitterFeedType
import datastore.DataStoreFactory
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.LocalServer
import testing.answerThrift
import testing.clientToThisMachine

/**
 * A metro's twitter feeds (which the line group alert digests ask after) fetched once from a
 * stand-in CDN on this machine, kept per metro revision and served from there afterwards.
 */
@RunWith(RobolectricTestRunner::class)
class DefaultMetroTwitterFeedsRepositoryTest {

    /**
     * Appended to by the server's handler and read once both reads have returned.
     */
    private val asked = mutableListOf<String>()
    private val server = LocalServer.create().apply {
        createContext("/") { exchange ->
            asked += exchange.requestMethod + " " + exchange.requestURI
            exchange.answerThrift(MVGetMetroTwitterFeedsResponse().apply {
                // Each refId is assigned as a public field, so its set flag is raised in the same
                // block.
                feeds = listOf(
                    MVTwitterFeed().apply { refId = 31; handle = "@harbourbus"; feedType = MVTwitterFeedType.AGENCY; setRefIdIsSet(true) },
                    MVTwitterFeed().apply { refId = 7; handle = "@line7"; feedType = MVTwitterFeedType.LINE; setRefIdIsSet(true) },
                )
            })
        }
        start()
    }
    private val client = clientToThisMachine(server)
    /**
     * IO dispatcher for the store's file work. The scope is cancelled in stop before the folder is
     * deleted.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val directory = Files.createTempDirectory("twitter-feeds").toFile()

    @After
    fun stop() {
        client.close()
        server.stop(0)
        scope.cancel()
        directory.deleteRecursively()
    }

    @Test
    fun feedsAreFetchedOnceForAMetroRevisionAndThenServedFromStorage() = runBlocking {
        val storage = DataStoreFactory.create<MetroTwitterFeeds>(
            serializer = ObjectDataStoreSerializer(MetroTwitterFeeds.ADAPTER, MetroTwitterFeeds.ADAPTER),
            scope = scope,
            produceDirectory = { directory },
        )
        val repository = DefaultMetroTwitterFeedsRepository(
            DefaultMetroTwitterFeedsLocalDataSource(storage),
            DefaultMetroTwitterFeedsRemoteDataSource(client),
        )

        // The first call finds nothing stored and fetches. The second, with the same metro and
        // revision, is expected to find the stored feeds instead.
        val fetched = repository.getMetroTwitterFeeds("12", "5")
        val again = repository.getMetroTwitterFeeds("12", "5")

        // "12" and "5" appear as metro_area_id and metro_revision, so the first argument is the
        // metro and the second the revision.
        assertEquals(listOf("GET /services-app/services/V5/ServiceAlerts/MetroTwitterFeeds?metro_area_id=12&metro_revision=5"), asked)
        assertEquals(listOf(TwitterFeed("31", "@harbourbus")), fetched.agencyTwitterFeeds)
        assertEquals(listOf(TwitterFeed("7", "@line7")), fetched.lineGroupTwitterFeeds)
        // The response carries only feeds, so the metro and revision on the result come from the
        // call's arguments.
        assertEquals("12", fetched.metroId)
        assertEquals("5", fetched.metroRevision)
        assertEquals(fetched, again)
    }
}
