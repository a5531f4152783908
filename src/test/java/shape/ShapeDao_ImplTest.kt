/*
 * A test that creates the shapes table in a GtfsTablesDatabase, stores ShapeEntity rows through
 * ShapeDao_Impl and reads them back. The table's primary key is metro id, revision, language and
 * shape id, so rows that differ in any one of them are stored side by side.
 */
package shape

import app.gtfs.GtfsTablesDatabase
import app.metro2.ShapeEntity
import com.cytadex.commons.geo.Polylon
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ShapeDao_ImplTest {

    /**
     * The database is opened with the shapes table's CREATE statement and closed after each test.
     */
    private val database = GtfsTablesDatabase.open(RuntimeEnvironment.getApplication(),
        "CREATE TABLE IF NOT EXISTS `shapes` (`metro_id` TEXT NOT NULL, `metro_revision` TEXT NOT NULL, `metro_language` TEXT NOT NULL, `id` TEXT NOT NULL, `polyline` BLOB NOT NULL, PRIMARY KEY(`metro_id`, `metro_revision`, `metro_language`, `id`))")

    @After
    fun close() = database.close()

    /** Shapes stored through the DAO read back, for the asked ids of one revision and language only, as the repository asks for them. */
    @Test
    fun storedShapesReadBackByRevisionLanguageAndId() = runBlocking {
        val dao = ShapeDao_Impl(database)
        val path = Polylon.decode(-1.0f, "_p~iF~ps|U_ulLnnqC_mqNvxq`@")
        val shape = ShapeEntity("7", "3", "en", "sh1", path)
        // All four rows have metro 7, but they differ by shape id (sh2), revision (1) or language
        // (he). Only the first matches revision 3, language "en" and id "sh1".
        dao.putShapes(listOf(shape, ShapeEntity("7", "3", "en", "sh2", path), ShapeEntity("7", "1", "en", "sh1", path),
            ShapeEntity("7", "3", "he", "sh1", path)))
        // Storing the same row again leaves a single row under its key, as the one-element result
        // shows.
        dao.putShapes(listOf(shape))

        // The id "missing" matches nothing and adds nothing to the result.
        assertEquals(listOf(shape), dao.getShapes("7", "3", "en", setOf("sh1", "missing")))
        // The decoded path that each row stored holds three points.
        assertEquals(3, path.points.size)
    }
}
