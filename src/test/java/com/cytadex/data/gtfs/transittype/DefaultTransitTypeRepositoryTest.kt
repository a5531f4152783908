/*
 * Tests the transit type repository and the metro info repository on top of one in-memory
 * MetroDataRepository that counts its loads. For any key, the metro data object returns the same
 * metro info, no templates, and two transit types, in order "1" then "2". The tests check names,
 * lookups by id and by key set, and that the load count stays at one after repeated reads. JUnit
 * makes a fresh class instance per test, so the counter starts at zero in each test.
 */
package com.cytadex.data.gtfs.transittype

import app.metro2.MetroInfoEntity
import app.metro2.MetroTemplatesEntity
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polygon
import com.cytadex.core.model.image.RemoteImage
import com.cytadex.data.gtfs.TransitType
import com.cytadex.data.gtfs.TransitTypeEntity
import com.cytadex.data.gtfs.metrodata.MetroDataRepository
import com.cytadex.data.gtfs.metrodata.MetroDataResult
import com.cytadex.data.gtfs.metroinfo.DefaultMetroInfoRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class DefaultTransitTypeRepositoryTest {

    /**
     * One icon instance is shared, so assertSame can show the repository passes it through as it
     * is.
     */
    private val icon = RemoteImage("bus", arrayOf())

    /** Metro data of metro 7: a BART type named by its client text (12) and a bus type with none. */
    private val metroData = object : MetroDataRepository {
        // Counts getMetroData calls; each test expects exactly one, which shows that later reads
        // are served from a cache.
        var loads = 0
        override suspend fun getMetroData(metroId: String, metroRevision: String, metroLanguage: String): MetroDataResult {
            loads++
            return MetroDataResult(
                MetroInfoEntity(metroId, metroRevision, metroLanguage, "Bay", "A", "America/Los_Angeles",
                    Polygon(listOf(LatLonE6(1, 2), LatLonE6(3, 4), LatLonE6(5, 0))), LatLonE6(3, 2), "us",
                    "United States", "US", 180, emptyList(), emptyList()),
                MetroTemplatesEntity(metroId, metroRevision, metroLanguage, emptyList(), emptyList()),
                listOf(
                    TransitTypeEntity(metroId, metroRevision, metroLanguage, "1", 0, 12, icon,
                        TransitType.VehicleType.TRAIN, TransitType.ViewType.TRIPS),
                    TransitTypeEntity(metroId, metroRevision, metroLanguage, "2", 1, null, icon,
                        TransitType.VehicleType.BUS, TransitType.ViewType.DEFAULT),
                ),
                emptyList(),
                emptyList(),
            )
        }
    }

    /**
     * Unconfined runs any coroutine the repositories start on the calling thread right away.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    /**
     * A metro's transit types are named by their client text, else by their vehicle type's default
     * name, loaded from the metro data once and then served from the cache.
     */
    @Test
    fun transitTypesAreNamedFromClientTextsOrVehicleTypes() = runBlocking {
        val repository = DefaultTransitTypeRepository(RuntimeEnvironment.getApplication(), scope, metroData)

        val types = repository.getTransitTypes("7", "3", "en")
        // Names come back in the order the metro data lists the types.
        assertEquals(listOf("Transit type bart", "Transit type default bus"), types.map { it.name })
        assertEquals(listOf(TransitType.VehicleType.TRAIN, TransitType.VehicleType.BUS), types.map { it.vehicleType })
        // The bus type keeps the very icon object it was given.
        assertSame(icon, types[1].icon)

        // A lookup of a single id returns that type.
        assertEquals("2", repository.getTransitType("7", "3", "en", "2").id)
        // The unknown key "9" is dropped instead of failing the call.
        assertEquals(listOf("1"), repository.getTransitTypesByKeys("7", "3", "en", setOf("1", "9")).map { it.id })
        // All the reads above were served by one metro data load.
        assertEquals(1, metroData.loads)
    }

    /** The metro info of a metro comes from its metro data with the time zone parsed, loaded once. */
    @Test
    fun metroInfoIsBuiltFromMetroDataOnce() = runBlocking {
        val repository = DefaultMetroInfoRepository(scope, metroData)

        val info = repository.getMetroInfo("7", "3", "en")
        // The time zone string in the metro info entity is parsed into a TimeZone.
        assertEquals(TimeZone.getTimeZone("America/Los_Angeles"), info.timeZone)
        assertEquals("Bay", info.metroName)
        // The second call returns the very object from the first call, so the info is cached
        // rather than rebuilt.
        assertSame(info, repository.getMetroInfo("7", "3", "en"))
        // The cached second call did not load the metro data again.
        assertEquals(1, metroData.loads)
    }
}
