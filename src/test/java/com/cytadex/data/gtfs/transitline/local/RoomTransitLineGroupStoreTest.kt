/*
 * Tests the Room-backed line group store on a database opened with only the two tables it uses,
 * built from the DDL given here. Groups and lines are written in one call, with lines out of
 * order. They are then read back as a map from each group to its lines, keyed by metro id,
 * revision and language.
 */
package com.cytadex.data.gtfs.transitline.local

import android.util.SparseArray
import android.util.SparseIntArray
import app.gtfs.GtfsTablesDatabase
import app.metro2.TransitLineEntity
import app.metro2.TransitLineGroupEntity
import com.cytadex.core.model.image.PersistentImageRefSet
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RoomTransitLineGroupStoreTest {

    /**
     * Both tables share a primary key of metro id, revision, language and id, so the same id may
     * exist under another revision or language without a clash.
     */
    private val database = GtfsTablesDatabase.open(RuntimeEnvironment.getApplication(),
        "CREATE TABLE IF NOT EXISTS `transit_line_groups` (`metro_id` TEXT NOT NULL, `metro_revision` TEXT NOT NULL, `metro_language` TEXT NOT NULL, `id` TEXT NOT NULL, `agency_id` TEXT NOT NULL, `type` INTEGER NOT NULL, `line_number` TEXT NOT NULL, `primary_caption` TEXT, `secondary_caption` TEXT, `color` INTEGER, `night_color` INTEGER, `image_ref_set` BLOB NOT NULL, `inner_image_ids` BLOB NOT NULL, PRIMARY KEY(`metro_id`, `metro_revision`, `metro_language`, `id`))",
        "CREATE TABLE IF NOT EXISTS `transit_lines` (`metro_id` TEXT NOT NULL, `metro_revision` TEXT NOT NULL, `metro_language` TEXT NOT NULL, `id` TEXT NOT NULL, `line_group_id` TEXT NOT NULL, `line_group_order_index` INTEGER NOT NULL, `origin` TEXT, `destination` TEXT NOT NULL, `long_name` TEXT, `direction_name` TEXT, PRIMARY KEY(`metro_id`, `metro_revision`, `metro_language`, `id`))")
    private val store = RoomTransitLineGroupStore(database)

    @After
    fun close() = database.close()

    private fun group(id: String) = TransitLineGroupEntity("7", "3", "en", id, "a1", 1, id.uppercase(), "Centre", null,
        0xFF0000, null, PersistentImageRefSet(SparseArray()), SparseIntArray())

    private fun line(id: String, groupId: String, order: Int) =
        TransitLineEntity("7", "3", "en", id, groupId, order, null, "Harbour $id", null, null)

    /**
     * Turns the map into pairs of group id and lines, so one equals checks how many groups came
     * back, which ones, and their lines.
     */
    private fun linesByGroup(result: Map<TransitLineGroupEntity, List<TransitLineEntity>>) =
        result.entries.map { (group, lines) -> group.id to lines }

    /** Lines read back under one entry of their group, in order; asking by a line id returns every line of that line's group. */
    @Test
    fun lineGroupsReadBackWithTheirLines() = runBlocking {
        // l2 is written before l1, yet the read below expects l1 first, so the store must return
        // lines sorted rather than in write order.
        store.deleteTransitLineGroupsAndLines(listOf(group("g1"), group("g2")),
            listOf(line("l2", "g1", 1), line("l1", "g1", 0), line("l3", "g2", 0)))

        // Asking for g1 gives exactly one entry, holding both of its lines.
        assertEquals(listOf("g1" to listOf(line("l1", "g1", 0), line("l2", "g1", 1))),
            linesByGroup(store.queryLineGroupsWithLinesByLineGroupIds("7", "3", "en", setOf("g1"))))
        // Asking by line l3 gives its group g2 with that group's lines.
        assertEquals(listOf("g2" to listOf(line("l3", "g2", 0))),
            linesByGroup(store.queryLineGroupsWithLinesByLineIds("7", "3", "en", setOf("l3"))))
        // Asking by l2 still returns group g1; its line number G1 comes from the uppercased id in
        // group().
        assertEquals("G1", store.queryLineGroupsWithLinesByLineIds("7", "3", "en", setOf("l2")).keys.single().lineNumber)
    }
}
