/*
 * Tests TransitPatternRoomDao against a database opened with the transit_patterns schema written
 * out in full. The tests store patterns, then read them back by metro, revision, language and id
 * set, or delete revisions of one metro.
 */
package app.transit.patterns

import app.gtfs.GtfsTablesDatabase
import app.metro2.TransitPatternEntity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TransitPatternRoomDaoTest {

    /**
     * The primary key spans metro, revision, language and id, so the same pattern id under two
     * revisions forms two rows, as the second test relies on.
     */
    private val database = GtfsTablesDatabase.open(RuntimeEnvironment.getApplication(),
        "CREATE TABLE IF NOT EXISTS `transit_patterns` (`metro_id` TEXT NOT NULL, `metro_revision` TEXT NOT NULL, `metro_language` TEXT NOT NULL, `id` TEXT NOT NULL, `stop_ids` BLOB NOT NULL, `stop_names` BLOB NOT NULL, PRIMARY KEY(`metro_id`, `metro_revision`, `metro_language`, `id`))")
    private val dao = TransitPatternRoomDao(database)

    /**
     * Closes the database after each test.
     */
    @After
    fun close() = database.close()

    /**
     * Every pattern made here belongs to metro "7" in "en" with the same three stops; only
     * revision and id vary.
     */
    private fun pattern(revision: String, id: String) =
        TransitPatternEntity("7", revision, "en", id, listOf("s1", "s2", "s3"), listOf("Central", "Market", "Harbour"))

    /** A pattern stored through the DAO reads back whole, its stop lists decoded from their blobs. */
    @Test
    fun storedPatternReadsBack() = runBlocking {
        dao.insertAll(listOf(pattern("3", "p1"), pattern("3", "p2")))

        // The id "missing" matches no row and is simply left out of the result.
        assertEquals(listOf(pattern("3", "p1")), dao.getPatternsByIds("7", "3", "en", setOf("p1", "missing")))
    }

    /** Clearing old revisions keeps the listed ones and leaves other metros alone. */
    @Test
    fun deleteOtherRevisionsKeepsTheListedRevisions() = runBlocking {
        val otherMetro = TransitPatternEntity("8", "1", "en", "p1", listOf("s1"), listOf("Pier"))
        dao.insertAll(listOf(pattern("1", "p1"), pattern("3", "p1"), otherMetro))

        // Only metro "7" is cleared, and revision "3" survives; metro "8" keeps its revision "1"
        // although "1" is not listed.
        dao.deleteOtherRevisions("7", listOf("3"))

        assertEquals(emptyList<TransitPatternEntity>(), dao.getPatternsByIds("7", "1", "en", setOf("p1")))
        assertEquals(listOf(pattern("3", "p1")), dao.getPatternsByIds("7", "3", "en", setOf("p1")))
        assertEquals(listOf(otherMetro), dao.getPatternsByIds("8", "1", "en", setOf("p1")))
    }
}
