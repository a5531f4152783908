/*
 * Metro info and migration records are checked as they go through their DAOs into a database
 * created from the two table statements given below. Each test writes entities and reads them
 * back, comparing the whole entity for equality. This covers the fields kept as blobs: bounds,
 * default location, categories and dirty id sets. The database is closed after each test.
 */
package metro.db

import app.gtfs.GtfsTablesDatabase
import app.gtfs.migration.RoomMetroMigrationDao
import app.metro2.MetroInfoEntity
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polygon
import com.cytadex.data.gtfs.migration.MetroMigrationDirtyIds
import com.cytadex.data.gtfs.migration.MetroMigrationInfoEntity
import com.cytadex.metro.ReportCategoryType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MetroInfoDaoImplTest {

    /**
     * The primary keys decide what can coexist. Info rows are keyed by metro, revision and
     * language, and migrations by metro, from-revision and to-revision.
     */
    private val database = GtfsTablesDatabase.open(RuntimeEnvironment.getApplication(),
        "CREATE TABLE IF NOT EXISTS `metro_info` (`metro_id` TEXT NOT NULL, `metro_revision` TEXT NOT NULL, `metro_language` TEXT NOT NULL, `metro_name` TEXT NOT NULL, `metro_class` TEXT NOT NULL, `time_zone` TEXT NOT NULL, `bounds` BLOB NOT NULL, `default_location` BLOB NOT NULL, `country_id` TEXT NOT NULL, `country_name` TEXT NOT NULL, `country_code` TEXT NOT NULL, `local_day_change_time` INTEGER NOT NULL, `line_report_categories` BLOB NOT NULL, `stop_report_categories` BLOB NOT NULL, PRIMARY KEY(`metro_id`, `metro_revision`, `metro_language`))",
        "CREATE TABLE IF NOT EXISTS `metro_migration` (`metro_id` TEXT NOT NULL, `from_Metro_Revision` TEXT NOT NULL, `to_metro_revision` TEXT NOT NULL, `dirty_stop_ids` BLOB, `dirty_line_group_ids` BLOB, `dirty_pattern_ids` BLOB, `dirty_shape_segment_ids` BLOB, PRIMARY KEY(`metro_id`, `from_Metro_Revision`, `to_metro_revision`))")

    @After
    fun close() = database.close()

    /**
     * Entities built here differ only in their revision, so two calls with the same revision
     * compare equal. The bounds polygon, default location and both category lists go through blob
     * columns.
     */
    private fun info(revision: String) = MetroInfoEntity("7", revision, "en", "Harbour City", "city", "Asia/Jerusalem",
        Polygon(listOf(LatLonE6(1, 2), LatLonE6(3, 4), LatLonE6(5, 0))), LatLonE6(3, 2), "il", "Israel", "IL", 180,
        listOf(ReportCategoryType.LINE_CROWDEDNESS), listOf(ReportCategoryType.LINE_LATE_DELAY, ReportCategoryType.LINE_CLEANLINESS))

    /** Metro info stored through the DAO reads back whole (bounds, location, categories from their blobs); old revisions go. */
    @Test
    fun storedMetroInfoReadsBackAndOtherRevisionsAreDeleted() = runBlocking {
        val dao = MetroInfoDaoImpl(database)
        // Both revisions are kept because the revision is part of the key.
        dao.upsert(info("1"))
        dao.upsert(info("3"))

        assertEquals(info("3"), dao.getMetroInfo("7", "3", "en"))

        // Every revision of metro 7 that is not in the list is deleted.
        dao.deleteOtherRevisions("7", listOf("3"))
        assertNull(dao.getMetroInfo("7", "1", "en"))
        assertEquals(info("3"), dao.getMetroInfo("7", "3", "en"))
    }

    /** A migration keeps its dirty id sets, and an unknown category stays null. */
    @Test
    fun migrationDirtyIdsReadBack() = runBlocking {
        val dao = RoomMetroMigrationDao(database)
        // Stop and pattern ids are given while line-group and shape-segment ids are null. The
        // pattern set is empty, so the round trip must keep an empty set apart from null.
        val migration = MetroMigrationInfoEntity("7", "1", "3", MetroMigrationDirtyIds("stops", 3, setOf("s1", "s2")),
            null, MetroMigrationDirtyIds("patterns", 3, emptySet()), null)
        dao.insertMigration(migration)

        assertEquals(migration, dao.findMigration("7", "1", "3"))
        // No row matches from-revision 2, so the lookup gives null.
        assertNull(dao.findMigration("7", "2", "3"))
    }
}
