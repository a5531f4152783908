/*
 * Runs the full line group local data source against an in-memory Room GTFS database that lives
 * for one test. Two groups with their lines are written in one call, then read back once by group
 * id and once by line id. ImageCodec is added as a type converter when the database is built.
 */
package com.cytadex.data.gtfs.transitline.local

import android.util.SparseArray
import android.util.SparseIntArray
import androidx.room.Room
import app.init.ImageCodec
import app.metro2.FullTransitLineGroupEntity
import app.metro2.TransitLineEntity
import app.metro2.TransitLineGroupEntity
import com.cytadex.core.model.image.PersistentImageRefSet
import com.cytadex.data.gtfs.database.GtfsDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DefaultFullTransitLineGroupEntityLocalDataSourceTest {

    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), GtfsDatabase::class.java)
        .addTypeConverter(ImageCodec()).build()
    /**
     * The data source is given the database directly, so it sees exactly the rows this test
     * writes.
     */
    private val localDataSource = DefaultFullTransitLineGroupEntityLocalDataSource(database)

    @After
    fun close() = database.close()

    /**
     * The line number is the uppercased id, so group g2 is expected back with line number G2.
     */
    private fun group(id: String) = TransitLineGroupEntity("7", "3", "en", id, "a1", 1, id.uppercase(), "Centre", null,
        0xFF0000, null, PersistentImageRefSet(SparseArray()), SparseIntArray())

    private fun line(id: String, groupId: String, order: Int) =
        TransitLineEntity("7", "3", "en", id, groupId, order, null, "Harbour $id", null, null)

    /** Line groups written with their lines into the GTFS database read back whole, by group id and by line id. */
    @Test
    fun lineGroupsReadBackWithTheirLines() = runBlocking {
        // The reads below find these groups and lines, so this call is what writes them to the
        // database here.
        localDataSource.removeTransitLineGroupsWithLines(listOf(
            FullTransitLineGroupEntity(group("g1"), listOf(line("l1", "g1", 0), line("l2", "g1", 1))),
            FullTransitLineGroupEntity(group("g2"), listOf(line("l3", "g2", 0)))))

        val byGroup = localDataSource.getTransitLineGroupsWithLinesByLineGroupIds("7", "3", "en", setOf("g1")).single()
        assertEquals("g1", byGroup.id)
        // Lines must come back whole and in group order, l1 before l2.
        assertEquals(listOf(line("l1", "g1", 0), line("l2", "g1", 1)), byGroup.lineEntities)
        // Asking by line l3 yields g2, the only group that holds it, with all of that group's
        // lines.
        val byLine = localDataSource.getTransitLineGroupsWithLinesByLineIds("7", "3", "en", setOf("l3")).single()
        assertEquals("G2", byLine.lineGroupEntity.lineNumber)
        assertEquals(listOf(line("l3", "g2", 0)), byLine.lineEntities)
    }
}
