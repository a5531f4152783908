/*
 * Runs RoomStopDao on a GtfsTablesDatabase that holds only the stops table, checking that
 * BLOB-encoded stop fields round-trip and that stale revisions are deleted.
 */
package app.gtfs.stops

import android.util.SparseArray
import app.gtfs.GtfsTablesDatabase
import app.metro2.TransitStopAmenities
import app.metro2.TransitStopEntity
import app.metro2.TransitStopPathway
import app.metro2.TransitStopPlatform
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.core.model.image.PersistentImageSet
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RoomStopDaoTest {

    /**
     * The key spans metro, revision, language and stop id, so s1 can exist in both revision 3 and
     * revision 1.
     */
    private val database = GtfsTablesDatabase.open(RuntimeEnvironment.getApplication(),
        "CREATE TABLE IF NOT EXISTS `transit_stops` (`metro_id` TEXT NOT NULL, `metro_revision` TEXT NOT NULL, `metro_language` TEXT NOT NULL, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `code` TEXT, `image` BLOB, `map_image` BLOB NOT NULL, `latitude` INTEGER NOT NULL, `longitude` INTEGER NOT NULL, `line_ids` BLOB NOT NULL, `nearby_line_ids` BLOB NOT NULL, `pathways` BLOB NOT NULL, `platforms` BLOB NOT NULL, `main_transit_type_id` TEXT NOT NULL, `amenities` INTEGER NOT NULL, PRIMARY KEY(`metro_id`, `metro_revision`, `metro_language`, `id`))")
    private val dao = RoomStopDao(database)

    @After
    fun close() = database.close()

    /**
     * Fixed metro "7" and language "en"; each list field is non-empty, so the BLOB decoding is
     * really exercised.
     */
    private fun stop(revision: String, id: String) = TransitStopEntity("7", revision, "en", id, "Central", null, null,
        PersistentImageSet(SparseArray()), 32_100_000, 34_800_000, listOf("l1", "l2"), listOf("l3"),
        listOf(TransitStopPathway("w1", 2, null, LatLonE6(32_100_100, 34_800_100))),
        listOf(TransitStopPlatform("A", listOf("l1"))), "bus", TransitStopAmenities(5))

    /** A stop stored through the DAO reads back with its blob and amenity columns decoded; stale revisions go. */
    @Test
    fun storedStopReadsBackAndStaleRevisionsAreDeleted() = runBlocking {
        // Two stops in revision 3 and one older copy of s1 in revision 1.
        dao.insertStops(listOf(stop("3", "s1"), stop("3", "s2"), stop("1", "s1")))

        // Unknown ids are skipped, so the set yields only s1.
        val read = dao.getStops("7", "3", "en", setOf("s1", "missing")).single()
        val expected = stop("3", "s1")
        // Compared as one list, so a failure shows every field at once; the code stays null, and
        // the map image set decodes to zero images.
        assertEquals(listOf(expected.id, null, expected.lineIds, expected.nearbyLineIds, expected.pathways, expected.platforms, expected.amenities, 0),
            listOf(read.id, read.code, read.lineIds, read.nearbyLineIds, read.pathways, read.platforms, read.amenities, read.mapImages.images.size()))

        // Keeps only the listed revision "3" for metro "7" and deletes the rest.
        dao.deleteStaleStops("7", listOf("3"))
        // Revision 1's s1 is gone.
        assertEquals(emptyList<TransitStopEntity>(), dao.getStops("7", "1", "en", setOf("s1")))
        // Both revision 3 stops remain.
        assertEquals(2, dao.getStops("7", "3", "en", setOf("s1", "s2")).size)
    }
}
