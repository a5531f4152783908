/*
 * Runs MetroLanguageDaoImpl directly on a GtfsTablesDatabase that holds only the metro language
 * table, storing one revision's languages and reading them back.
 */
package app.gtfs.metrolanguage

import app.gtfs.GtfsTablesDatabase
import app.metro2.MetroLanguage
import app.metro2.MetroLanguageDataEntity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MetroLanguageDaoImplTest {

    /**
     * The primary key is the metro id plus the revision, so revision "4" of metro "7" is a
     * separate, absent row.
     */
    private val database = GtfsTablesDatabase.open(RuntimeEnvironment.getApplication(),
        "CREATE TABLE IF NOT EXISTS `metro_language_data` (`metro_id` TEXT NOT NULL, `metro_revision` TEXT NOT NULL, `languages` BLOB NOT NULL, PRIMARY KEY(`metro_id`, `metro_revision`))")
    private val dao = MetroLanguageDaoImpl(database)

    @After
    fun close() = database.close()

    /** A metro revision's languages stored through the DAO read back in order; another revision has none. */
    @Test
    fun storedLanguagesReadBack() = runBlocking {
        val entity = MetroLanguageDataEntity("7", "3", listOf(MetroLanguage("English", "en"), MetroLanguage("Hebrew", "he")))
        // The language list is written whole into the BLOB column.
        dao.insertMetroLanguageData(entity)

        // Equality covers the list, so both the order and the contents must survive.
        assertEquals(entity, dao.getMetroLanguageData("7", "3"))
        // A revision with no row gives null, not an empty entity.
        assertNull(dao.getMetroLanguageData("7", "4"))
    }
}
