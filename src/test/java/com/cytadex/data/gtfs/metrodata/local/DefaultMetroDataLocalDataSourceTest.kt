/*
 * Checks that the metro data local data source writes a whole metro result and reads it back by
 * metro, revision and language. It uses an in-memory Room GtfsDatabase that is closed after each
 * test, and it compares entities by equality against freshly built copies. A read returns null
 * unless both the metro info and the templates exist for the language asked for.
 */
package com.cytadex.data.gtfs.metrodata.local

import androidx.room.Room
import app.init.ImageCodec
import app.metro2.BicycleProviderEntity
import app.metro2.MetroInfoEntity
import app.metro2.MetroTemplatesEntity
import app.metro2.TransitAgencyEntity
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polygon
import com.cytadex.core.model.image.RemoteImage
import com.cytadex.data.gtfs.TransitType
import com.cytadex.data.gtfs.TransitTypeEntity
import com.cytadex.data.gtfs.database.GtfsDatabase
import com.cytadex.data.gtfs.metrodata.MetroDataResult
import com.cytadex.metro.ReportCategoryType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DefaultMetroDataLocalDataSourceTest {

    /**
     * GtfsDatabase takes its ImageCodec converter as a provided instance, so the converter is
     * registered by hand; the in-memory build leaves no file behind between tests.
     */
    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), GtfsDatabase::class.java)
        .addTypeConverter(ImageCodec()).build()
    private val localDataSource = DefaultMetroDataLocalDataSource(database)

    @After
    fun close() = database.close()

    /**
     * Builds an equal entity on each call, so the expected value and the stored one are compared
     * by content; only the language varies.
     */
    private fun info(language: String) = MetroInfoEntity("7", "3", language, "Harbour City", "city", "Asia/Jerusalem",
        Polygon(listOf(LatLonE6(1, 2), LatLonE6(3, 4), LatLonE6(5, 0))), LatLonE6(3, 2), "il", "Israel", "IL", 180,
        listOf(ReportCategoryType.LINE_CROWDEDNESS), emptyList())

    /**
     * A metro's data written in one go reads back whole for its revision and language; a language
     * whose metro info or templates are missing reads back as nothing.
     */
    @Test
    fun storedMetroDataReadsBackOnlyWithItsInfoAndTemplates() = runBlocking {
        val templates = MetroTemplatesEntity("7", "3", "en", emptyList(), emptyList())
        val type = TransitTypeEntity("7", "3", "en", "bus", 1, null, RemoteImage("bus", arrayOf()),
            TransitType.VehicleType.BUS, TransitType.ViewType.DEFAULT)
        val agency = TransitAgencyEntity("7", "3", "en", "a1", "bus", "City Buses", null)
        val provider = BicycleProviderEntity("7", "3", "en", "p1", "Bikes", null, 1, 2, true)
        // All five parts go in one setMetroData call, each keyed by metro 7, revision 3 and
        // language en.
        localDataSource.setMetroData(MetroDataResult(info("en"), templates, listOf(type), listOf(agency), listOf(provider)))

        // The !! fails at once if the full read returned null.
        val read = localDataSource.getMetroData("7", "3", "en")!!
        assertEquals(info("en"), read.metroInfo)
        assertEquals(templates, read.templates)
        assertEquals(listOf(type), read.transitTypes)
        assertEquals(listOf(agency), read.agencies)
        assertEquals(listOf(provider), read.bicycleProviders)

        // Nothing was written for he, so the same metro and revision read as null in that
        // language.
        assertNull(localDataSource.getMetroData("7", "3", "he"))
        // Metro info without its templates is not a result either.
        database.getMetroInfoDao().upsert(info("he"))
        assertNull(localDataSource.getMetroData("7", "3", "he"))
    }
}
