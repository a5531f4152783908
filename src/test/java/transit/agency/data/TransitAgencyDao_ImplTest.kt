package transit.agency.data

import app.gtfs.GtfsTablesDatabase
import app.metro2.TransitAgencyEntity
import com.cytadex.core.model.image.RemoteImage
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TransitAgencyDao_ImplTest {

    private val database = GtfsTablesDatabase.open(RuntimeEnvironment.getApplication(),
        "CREATE TABLE IF NOT EXISTS `transit_agencies` (`metro_id` TEXT NOT NULL, `metro_revision` TEXT NOT NULL, `metro_language` TEXT NOT NULL, `id` TEXT NOT NULL, `transit_type_id` TEXT NOT NULL, `name` TEXT NOT NULL, `icon` BLOB, PRIMARY KEY(`metro_id`, `metro_revision`, `metro_language`, `id`))")
    private val dao = TransitAgencyDao_Impl(database)

    @After
    fun close() = database.close()

    /**
     * A metro's agencies stored through the DAO read back for their revision and language, the
     * icon decoded from its blob and a missing icon left null; a newer revision of the same agency
     * stays apart until the stale one is deleted.
     */
    @Test
    fun storedAgenciesReadBackByRevision() = runBlocking {
        val bus = TransitAgencyEntity("7", "3", "en", "a1", "bus", "City Buses", RemoteImage("icon-17", arrayOf("blue")))
        val ferry = TransitAgencyEntity("7", "3", "en", "a2", "ferry", "Harbour Ferries", null)
        val newer = TransitAgencyEntity("7", "4", "en", "a1", "bus", "Metro Buses", null)
        dao.upsertAll(listOf(bus, ferry, newer))

        val read = dao.queryAgencies("7", "3", "en").sortedBy { it.id }
        assertEquals(listOf("City Buses", "Harbour Ferries"), read.map { it.name })
        val icon = read[0].icon as RemoteImage
        assertEquals("icon-17", icon.id)
        assertEquals(listOf("blue"), icon.params!!.toList())
        assertNull(read[1].icon)

        dao.deleteStaleAgencies("7", listOf("4"))
        assertEquals(emptyList<TransitAgencyEntity>(), dao.queryAgencies("7", "3", "en"))
        assertEquals(listOf(newer), dao.queryAgencies("7", "4", "en"))
    }
}
