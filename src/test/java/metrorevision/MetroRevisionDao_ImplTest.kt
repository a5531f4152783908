/*
 * The metro revision DAO is checked against a table keyed by metro id alone. That key makes a
 * second insert for the same metro replace the first. The test covers a lookup, an observed Flow
 * whose first emission is read, and the full listing.
 */
package metrorevision

import app.gtfs.GtfsTablesDatabase
import app.metro2.MetroRevisionInfoEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MetroRevisionDao_ImplTest {

    /**
     * Only metro_id is the key, so each metro holds a single row.
     */
    private val database = GtfsTablesDatabase.open(RuntimeEnvironment.getApplication(),
        "CREATE TABLE IF NOT EXISTS `metro_revisions` (`metro_id` TEXT NOT NULL, `metro_revision` TEXT NOT NULL, `prev_metro_revision` TEXT, PRIMARY KEY(`metro_id`))")
    private val dao = MetroRevisionDao_Impl(database)

    @After
    fun close() = database.close()

    /** A metro's revision replaces the stored one; the observed row follows it, and getAll lists every metro. */
    @Test
    fun revisionIsReplacedAndObserved() = runBlocking {
        // Before any insert, the flow's first emission is null.
        assertNull(dao.observeMetroRevisionInfo("7").first())

        dao.insertOrUpdate(MetroRevisionInfoEntity("7", "1", null))
        // Replaces the row inserted just above, because the metro id is the same.
        dao.insertOrUpdate(MetroRevisionInfoEntity("7", "3", "1"))
        dao.insertOrUpdate(MetroRevisionInfoEntity("8", "2", null))

        assertEquals(MetroRevisionInfoEntity("7", "3", "1"), dao.getMetroRevision("7"))
        assertEquals(MetroRevisionInfoEntity("7", "3", "1"), dao.observeMetroRevisionInfo("7").first())
        // The set holds ids only, so the order of getAll does not matter.
        assertEquals(setOf("7", "8"), dao.getAll().map { it.metroId }.toSet())
    }
}
