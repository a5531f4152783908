/*
 * Opens a GtfsTablesDatabase with the metro_templates table, wraps it in MetroTemplateDaoImpl, and
 * calls the DAO's suspend functions inside runBlocking. The key is metro id, revision and language
 * together, so rows for revisions "3" and "4" live side by side while a second upsert for revision
 * "3" replaces the first. The database is closed after each test.
 */
package app.metro.templates

import app.gtfs.GtfsTablesDatabase
import app.metro2.MetroTemplatesEntity
import com.cytadex.data.gtfs.templates.model.AgencyPresentationConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MetroTemplateDaoImplTest {

    private val database = GtfsTablesDatabase.open(RuntimeEnvironment.getApplication(),
        "CREATE TABLE IF NOT EXISTS `metro_templates` (`metro_id` TEXT NOT NULL, `metro_revision` TEXT NOT NULL, `metro_language` TEXT NOT NULL, `agency_presentation_configs` BLOB NOT NULL, `frozen_templates` BLOB NOT NULL, PRIMARY KEY(`metro_id`, `metro_revision`, `metro_language`))")
    private val dao = MetroTemplateDaoImpl(database)

    @After
    fun close() = database.close()

    private fun templates(revision: String, agencyId: String) =
        MetroTemplatesEntity("7", revision, "en", listOf(AgencyPresentationConfig(agencyId, emptyList())), emptyList())

    /**
     * A metro revision's templates stored through the DAO read back with their agency configs; an
     * upsert replaces the row, and clearing old revisions keeps only the listed ones.
     */
    @Test
    fun storedTemplatesReadBack() = runBlocking {
        // Both upserts share the key ("7", "3", "en"), so the second one's agency "a2" replaces
        // "a1" in one row instead of adding a row.
        dao.upsert(templates("3", "a1"))
        dao.upsert(templates("3", "a2"))
        dao.upsert(templates("4", "a1"))

        assertEquals(templates("3", "a2"), dao.findTemplates("7", "3", "en"))
        // Language is part of the key, so the same metro and revision in "he" finds no row and
        // returns null.
        assertNull(dao.findTemplates("7", "3", "he"))

        // Revision "3" is missing from the keep list, so its row is deleted and only revision "4"
        // remains.
        dao.deleteOtherRevisions("7", listOf("4"))
        assertNull(dao.findTemplates("7", "3", "en"))
        assertEquals(templates("4", "a1"), dao.findTemplates("7", "4", "en"))
    }
}
