/*
 * Opens the full GTFS Room database in memory, stores transit types through its transit type DAO,
 * and checks what reads back for one metro, revision and language.
 */
package app.gtfs

import androidx.room.Room
import app.init.ImageCodec
import com.cytadex.core.model.image.RemoteImage
import com.cytadex.data.gtfs.TransitType
import com.cytadex.data.gtfs.TransitTypeEntity
import com.cytadex.data.gtfs.database.GtfsDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TransitTypeDaoImplTest {

    /**
     * The icons are stored and read back through the ImageCodec handed in here.
     */
    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), GtfsDatabase::class.java)
        .addTypeConverter(ImageCodec()).build()

    @After
    fun close() = database.close()

    /**
     * Fixes the metro at "7" and the revision at "3"; only the language, id, order, name and types
     * vary.
     */
    private fun type(language: String, id: String, orderIndex: Int, name: Int?, vehicleType: TransitType.VehicleType,
                     viewType: TransitType.ViewType) =
        TransitTypeEntity("7", "3", language, id, orderIndex, name, RemoteImage("icon-$id", arrayOf("blue")), vehicleType, viewType)

    /**
     * The GTFS database opens, and a metro's transit types stored through its DAO read back for their
     * language in display order, with their icons and vehicle and view types decoded.
     */
    @Test
    fun transitTypesReadBackInDisplayOrder() = runBlocking {
        val dao = database.getTransitTypeDao()
        // Inserted out of order, with ferry at order 2 before bus at order 1, and with a "he" row,
        // so the read must both sort and filter by language.
        dao.insertTransitTypes(listOf(
            type("en", "ferry", 2, null, TransitType.VehicleType.FERRY, TransitType.ViewType.PLATFORMS),
            type("en", "bus", 1, 17, TransitType.VehicleType.BUS, TransitType.ViewType.TRIPS),
            type("he", "bus", 1, 17, TransitType.VehicleType.BUS, TransitType.ViewType.DEFAULT)))

        val read = dao.findTransitTypes("7", "3", "en")

        // Bus (1) comes before ferry (2), and the Hebrew bus is left out.
        assertEquals(listOf("bus", "ferry"), read.map { it.id })
        // A null name survives the round trip.
        assertEquals(listOf(17, null), read.map { it.name })
        assertEquals(listOf(TransitType.VehicleType.BUS, TransitType.VehicleType.FERRY), read.map { it.vehicleType })
        assertEquals(listOf(TransitType.ViewType.TRIPS, TransitType.ViewType.PLATFORMS), read.map { it.viewType })
        // The icon comes back as a RemoteImage with its stored id.
        assertEquals("icon-ferry", (read[1].icon as RemoteImage).id)
    }
}
