/*
 * Tests SearchableLineGroupsDaoImpl on a GtfsTablesDatabase opened with two table schemas. The
 * info table is keyed by metro id, revision and language; the groups table is keyed by those plus
 * the group id. replaceLineGroups writes the info row and group rows, and queryLineGroups reads
 * group rows back as items. The two delete calls drop rows of every revision not listed. The
 * database is closed after each test.
 */
package app.searchable

import app.gtfs.GtfsTablesDatabase
import app.metro2.SearchableLineGroupEntity
import app.metro2.SearchableLineGroupItemEntity
import app.metro2.SearchableLineGroupsInfoEntity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import styledtext.PlainStyledText

@RunWith(RobolectricTestRunner::class)
class SearchableLineGroupsDaoImplTest {

    /**
     * Each CREATE TABLE uses a composite primary key, so the same group id can exist under several
     * revisions.
     */
    private val database = GtfsTablesDatabase.open(RuntimeEnvironment.getApplication(),
        "CREATE TABLE IF NOT EXISTS `searchable_line_groups_info` (`metro_id` TEXT NOT NULL, `metro_revision` TEXT NOT NULL, `metro_language` TEXT NOT NULL, PRIMARY KEY(`metro_id`, `metro_revision`, `metro_language`))",
        "CREATE TABLE IF NOT EXISTS `searchable_line_groups` (`metro_id` TEXT NOT NULL, `metro_revision` TEXT NOT NULL, `metro_language` TEXT NOT NULL, `id` TEXT NOT NULL, `transit_type_id` TEXT NOT NULL, `transit_type_name` TEXT NOT NULL, `agency_id` TEXT, `agency_name` TEXT, `sorting_index` INTEGER NOT NULL, `order_index` INTEGER NOT NULL, `icon` BLOB, `title` TEXT, `subtitle` BLOB, `textual_subtitle` TEXT, `metadata` TEXT, `line_number` TEXT, `short_name` TEXT, `long_name` TEXT, `city1` TEXT, `city2` TEXT, PRIMARY KEY(`metro_id`, `metro_revision`, `metro_language`, `id`))")
    private val dao = SearchableLineGroupsDaoImpl(database)

    @After
    fun close() = database.close()

    /**
     * Builds a group for metro 7, language en, with sorting index 1 and order index 2. The styled
     * subtitle list goes in the subtitle column, and the same words are also given as
     * textual_subtitle.
     */
    private fun group(revision: String, id: String, agencyId: String?) = SearchableLineGroupEntity("7", revision, "en", id,
        "bus", "Bus", agencyId, null, 1, 2, null, "Line $id", listOf(PlainStyledText("via Centre")), "via Centre",
        null, id, null, null, "Haifa", null)

    /** Groups replaced with their info read back as items (subtitle decoded from its blob); other revisions are deleted. */
    @Test
    fun replacedGroupsReadBackAndOtherRevisionsAreDeleted() = runBlocking {
        // Revision 1 holds g1, so the later deletes have a row from an unlisted revision to
        // remove.
        dao.replaceLineGroups(SearchableLineGroupsInfoEntity("7", "1", "en"), listOf(group("1", "g1", "a1")))
        val info = SearchableLineGroupsInfoEntity("7", "3", "en")
        dao.replaceLineGroups(info, listOf(group("3", "g1", "a1"), group("3", "g2", null)))

        assertEquals(info, dao.getLineGroupsInfo("7", "3", "en"))
        // Compared as sets because the query's order is not asserted. The id "missing" has no row
        // and simply does not appear. Each item carries fewer fields than the entity it was read
        // from.
        assertEquals(setOf(SearchableLineGroupItemEntity("7", "3", "en", "g1", "bus", "a1", null, "Line g1", listOf(PlainStyledText("via Centre"))),
            SearchableLineGroupItemEntity("7", "3", "en", "g2", "bus", null, null, "Line g2", listOf(PlainStyledText("via Centre")))),
            dao.queryLineGroups("7", "3", "en", setOf("g1", "g2", "missing")).toSet())

        // Keeps only revision 3 of metro 7 in both tables, so revision 1's info row and its g1 row
        // are removed.
        dao.deleteInfoNotInRevisions("7", listOf("3"))
        dao.deleteLineGroupsNotInRevisions("7", listOf("3"))
        assertNull(dao.getLineGroupsInfo("7", "1", "en"))
        assertEquals(emptyList<SearchableLineGroupItemEntity>(), dao.queryLineGroups("7", "1", "en", setOf("g1")))
        assertEquals(info, dao.getLineGroupsInfo("7", "3", "en"))
    }
}
