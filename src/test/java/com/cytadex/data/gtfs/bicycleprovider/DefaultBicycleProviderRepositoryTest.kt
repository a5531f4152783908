/*
 * Checks how DefaultBicycleProviderRepository caches what it loads. It runs against an in-memory
 * MetroDataRepository that records each revision it is asked for. That repository returns two
 * providers whose names end in the revision, so a name shows which load it came from. The loads
 * list shows how many times metro data was fetched.
 */
package com.cytadex.data.gtfs.bicycleprovider

import app.metro2.BicycleProviderEntity
import app.metro2.MetroInfoEntity
import app.metro2.MetroTemplatesEntity
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polygon
import com.cytadex.data.gtfs.metrodata.MetroDataRepository
import com.cytadex.data.gtfs.metrodata.MetroDataResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DefaultBicycleProviderRepositoryTest {

    /** Metro data of metro 7 with two bicycle providers, named after the revision they come from. */
    private val metroData = object : MetroDataRepository {
        // Each getMetroData call appends its revision, in call order.
        val loads = mutableListOf<String>()
        override suspend fun getMetroData(metroId: String, metroRevision: String, metroLanguage: String): MetroDataResult {
            loads += metroRevision
            // Only the bicycle provider list matters here; the other lists are empty. Provider 1
            // is red on white with real time, and provider 2 is green on black without it.
            return MetroDataResult(
                MetroInfoEntity(metroId, metroRevision, metroLanguage, "Bay", "A", "America/Los_Angeles",
                    Polygon(listOf(LatLonE6(1, 2), LatLonE6(3, 4), LatLonE6(5, 0))), LatLonE6(3, 2), "us",
                    "United States", "US", 180, emptyList(), emptyList()),
                MetroTemplatesEntity(metroId, metroRevision, metroLanguage, emptyList(), emptyList()),
                emptyList(),
                emptyList(),
                listOf(
                    BicycleProviderEntity(metroId, metroRevision, metroLanguage, "1", "Bikes r$metroRevision", null, 0xFF0000, 0xFFFFFF, true),
                    BicycleProviderEntity(metroId, metroRevision, metroLanguage, "2", "Docks r$metroRevision", null, 0x00FF00, 0x000000, false),
                ),
            )
        }
    }

    /**
     * A provider is found by id among its metro's providers, which are loaded once per metro
     * revision and language; an unknown id gives null, and another revision is loaded anew.
     */
    @Test
    fun providersAreLoadedOncePerRevisionAndFoundById() = runBlocking {
        // Dispatchers.Unconfined starts the repository's coroutines in the calling thread.
        val repository = DefaultBicycleProviderRepository(CoroutineScope(Dispatchers.Unconfined), metroData)

        // Provider 2 of revision 3 should carry the name "Docks r3", the color 0x00FF00 and no
        // real time.
        val provider = repository.getBicycleProvider("7", "3", "en", "2")!!
        assertEquals("Docks r3", provider.name)
        assertEquals(0x00FF00, provider.primaryColor)
        assertEquals(false, provider.isRealTimeSupported)
        assertEquals("Bikes r3", repository.getBicycleProvider("7", "3", "en", "1")!!.name)
        // Id 9 is not in the loaded list, so the lookup gives null, and the list of loads shows
        // that no new load was made.
        assertNull(repository.getBicycleProvider("7", "3", "en", "9"))
        // Three lookups in metro 7 at revision 3 produced exactly one load.
        assertEquals(listOf("3"), metroData.loads)

        // Revision 4 is a different key, so it loads again and the names end in r4.
        assertEquals("Bikes r4", repository.getBicycleProvider("7", "4", "en", "1")!!.name)
        assertEquals(listOf("3", "4"), metroData.loads)
    }
}
