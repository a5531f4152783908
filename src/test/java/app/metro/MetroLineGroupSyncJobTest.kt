package app.metro

import com.cytadex.app.CytadexAppApplication
import com.cytadex.database.DatabaseHelper
import com.cytadex.network.model.ServerId
import metro.MetroTables
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stores.LineGroupIdsProvider

/**
 * The line group sync job stores the revision's syncable line group ids in place of the ones stored
 * before, and marks them stored in the revision's row.
 */
@RunWith(RobolectricTestRunner::class)
class MetroLineGroupSyncJobTest {

    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication
    private val metroId = ServerId(7)

    private fun storedIds(revision: Long) =
        app.getMetroDataStore(metroId, revision).get(LineGroupIdsProvider::class.java).getSyncableLineGroupIdsDal(app)
            .apply { load() }.ids.toList()

    @Test
    fun theJobReplacesTheRevisionsIdsAndMarksThemStored() {
        MetroTables.ensureCreated(app)
        val db = DatabaseHelper.get(app).writableDatabase
        MetroTables.setRevision(db, metroId, 3)
        MetroTables.setRevision(db, metroId, 4)
        val column = MetroTables.SYNCABLE_LINE_GROUPS.revisionColumn
        assertFalse(column.load(db, metroId, 3))

        MetroLineGroupSyncJob(app, metroId, 3, listOf(ServerId(11), ServerId(12), ServerId(13))).run()
        assertEquals(listOf(ServerId(11), ServerId(12), ServerId(13)), storedIds(3))
        assertTrue(column.load(db, metroId, 3))

        MetroLineGroupSyncJob(app, metroId, 3, listOf(ServerId(12))).run()
        assertEquals(listOf(ServerId(12)), storedIds(3))
        // Another revision of the metro keeps its own ids and flag.
        assertEquals(emptyList<ServerId>(), storedIds(4))
        assertFalse(column.load(db, metroId, 4))
    }
}
