/*
 * Opens a GtfsTablesDatabase with a frequencies table holding metro 7 at revisions 1 and 3 and
 * metro 8 at revision 1. It runs deleteOutdated for metro 7 keeping revision 3, then reads back
 * which metro and revision pairs remain.
 */
package frequencies

import app.gtfs.GtfsTablesDatabase
import androidx.room.useReaderConnection
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FrequencyDeleterImplTest {

    /**
     * The composite key lets id f1 appear in all three rows, since the rows differ by metro or by
     * revision.
     */
    private val database = GtfsTablesDatabase.open(RuntimeEnvironment.getApplication(),
        "CREATE TABLE IF NOT EXISTS `transit_frequencies` (`metro_id` TEXT NOT NULL, `metro_revision` TEXT NOT NULL, `metro_language` TEXT NOT NULL, `id` TEXT NOT NULL, `windows` BLOB NOT NULL, `intervals` BLOB NOT NULL, PRIMARY KEY(`metro_id`, `metro_revision`, `metro_language`, `id`))",
        "INSERT INTO transit_frequencies VALUES ('7', '1', 'en', 'f1', x'00', x'00'), ('7', '3', 'en', 'f1', x'00', x'00'), ('8', '1', 'en', 'f1', x'00', x'00')")

    @After
    fun close() = database.close()

    /** Outdated frequencies of a metro go; its listed revision and other metros stay. */
    @Test
    fun deleteOutdatedKeepsTheListedRevisions() = runBlocking {
        FrequencyDeleterImpl(database).deleteOutdated("7", listOf("3"))

        val left = database.useReaderConnection { transactor ->
            transactor.usePrepared("SELECT metro_id, metro_revision FROM transit_frequencies ORDER BY metro_id") { statement ->
                buildList { while (statement.step()) add(statement.getText(0) + "/" + statement.getText(1)) }
            }
        }
        // Row 7/1 is removed because revision 1 is not listed, 7/3 stays because it is listed, and
        // 8/1 belongs to another metro. Sorting by metro_id fixes the order of the list.
        assertEquals(listOf("7/3", "8/1"), left)
    }
}
