/*
 * Round-trips trip plan times, locations, legs and section configs through their coders in memory.
 * It also checks that TripPlanConfig's reader rejects a stream that starts with version 1. The
 * last test stores a ConfigurationEntity through DefaultConfigurationLocalDataSource, ends the
 * writing scope, and reads the entity back with a new store manager on the same folder.
 */
package com.cytadex.data.tripplan

import com.cytadex.commons.geo.LatLonE6
import com.cytadex.core.common.storage.datastore.serializer.ObjectDataStoreSerializer
import com.cytadex.core.model.geo.LocationSourceType
import com.cytadex.core.model.geo.LocationType
import com.cytadex.core.model.image.ImagePair
import com.cytadex.core.model.image.RemoteImage
import com.cytadex.core.model.metro.MetroEntityId
import com.cytadex.core.model.time.UtcTime
import com.cytadex.core.model.time.UtcTimeInterval
import com.cytadex.data.configuration.local.ConfigurationEntity
import com.cytadex.data.configuration.local.DefaultConfigurationLocalDataSource
import com.cytadex.data.tripplan.full.TripPlanConfig
import com.cytadex.data.tripplan.model.leg.LegLocation
import com.cytadex.data.tripplan.full.TripPlanSection
import com.cytadex.data.tripplan.model.TripPlanLocation
import com.cytadex.data.tripplan.model.TripPlanTime
import datastore.DataStoreFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import serialization.DataInputReader
import serialization.DataOutputWriter
import serialization.ValueReader
import serialization.ValueWriter
import trip.legs.CoordinatesLegLocation
import trip.legs.PathwayWalkLegEntity
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException

/** Trip plan and configuration models written and read back through their coders, as the app stores them. */
@RunWith(RobolectricTestRunner::class)
class TripPlanCodersTest {

    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Writes value with writer into memory and reads those bytes with reader. The result only
     * equals the input if both sides agree on the order and presence of every field.
     */
    private fun <T : Any> roundTrip(value: T, writer: ValueWriter<T>, reader: ValueReader<T>): T {
        val bytes = ByteArrayOutputStream()
        DataOutputWriter(bytes).writeNonNullObject(value, writer)
        return DataInputReader(ByteArrayInputStream(bytes.toByteArray())).readNonNullObject(reader)
    }

    @Test
    fun tripPlanTimeAndLocationReadBack() {
        // The time is in milliseconds, and the Type is ARRIVE with the flag set to true.
        val time = TripPlanTime(UtcTime(1_700_000_000_000), TripPlanTime.Type.ARRIVE, true)
        assertEquals(time, roundTrip(time, TripPlanTime.CODER, TripPlanTime.CODER))

        val location = TripPlanLocation(
            LatLonE6(32_070_000, 34_780_000), "Central station", MetroEntityId("5", "812"),
            LocationType.STOP, LocationSourceType.TAP_ON_MAP,
        )
        assertEquals(location, roundTrip(location, TripPlanLocation.CODER, TripPlanLocation.CODER))
        // Dropping the description and id checks that both fields read back as null.
        val unnamed = location.copy(description = null, id = null)
        assertEquals(unnamed, roundTrip(unnamed, TripPlanLocation.CODER, TripPlanLocation.CODER))
    }

    @Test
    fun storedLegsReadBack() {
        // A 60000 ms interval between two entity ids of metro "5". The null last argument checks
        // that a null field reads back.
        val walk = PathwayWalkLegEntity(
            UtcTimeInterval(UtcTime(1_000), UtcTime(61_000)), MetroEntityId("5", "10"), "exit-2", MetroEntityId("5", "11"), null,
        )
        assertEquals(walk, roundTrip<Any>(walk, PathwayWalkLegEntity.SERIALIZER, PathwayWalkLegEntity.SERIALIZER))

        val point = CoordinatesLegLocation("Home", LatLonE6(32_100_000, 34_800_000), RemoteImage("3", null), null, LegLocation.Type.EXPLICIT)
        // The location is checked field by field instead of by equality on the whole object.
        val back = roundTrip(point, CoordinatesLegLocation.Coder, CoordinatesLegLocation.Coder)
        assertEquals(point.location, back.location)
        assertEquals("Home", back.description)
        assertEquals("3", (back.icon as RemoteImage).id)
        assertNull(back.mapIcon)
        assertEquals(LegLocation.Type.EXPLICIT, back.type)
    }

    @Test
    fun tripPlanConfigKeepsSectionsAndRejectsOtherVersions() {
        // The LTR and RTL images have different ids, so a swapped pair fails the checks below.
        val backdrop = ImagePair(RemoteImage("41", arrayOf("day")), RemoteImage("42", null))
        // The second section leaves its sort type and branding null, to check that nulls read
        // back.
        val config = TripPlanConfig(listOf(
            TripPlanSection("s1", TripPlanSection.SectionType.BICYCLE, TripPlanSection.SortType.PRICE, "Bikes", 3, true,
                TripPlanSection.SectionBranding(0xFF112233.toInt(), 0xFFFFFFFF.toInt(), backdrop, RemoteImage("7", null))),
            TripPlanSection("s2", TripPlanSection.SectionType.FLEX_TIME, null, "Later", 1, false, null),
        ))

        val back = roundTrip(config, TripPlanConfig.coder, TripPlanConfig.coder).sections
        assertEquals(listOf("s1", "s2"), back.map { it.id })
        assertEquals(TripPlanSection.SortType.PRICE, back[0].sortType)
        assertEquals("Bikes", back[0].text)
        val branding = back[0].branding!!
        assertEquals(0xFF112233.toInt(), branding.backgroundColorArgb)
        assertEquals("41", (branding.backdropImagePair!!.ltrImage as RemoteImage).id)
        assertEquals("42", (branding.backdropImagePair!!.rtlImage as RemoteImage).id)
        assertEquals("7", (branding.logo as RemoteImage).id)
        assertNull(back[1].sortType)
        assertNull(back[1].branding)

        // The stream holds only the int 1. The reader must reject it with an IOException, and
        // reaching fail means that version was accepted.
        val bytes = ByteArrayOutputStream()
        DataOutputWriter(bytes).writeInt(1)
        try {
            DataInputReader(ByteArrayInputStream(bytes.toByteArray())).readNonNullObject(TripPlanConfig.coder)
            fail("version 1 was read")
        } catch (expected: IOException) {
        }
    }

    @Test
    fun metroConfigurationIsStoredPerMetroAndReadBack() = runBlocking {
        val directory = folder.newFolder("configuration")
        val serializer = ObjectDataStoreSerializer(ConfigurationEntity.serializer, ConfigurationEntity.serializer)
        // Holds a timestamp, two strings and a two-entry settings map, all of which must read back
        // equal.
        val entity = ConfigurationEntity(1_700_000_000_000, "5.190", mapOf("taxi_enabled" to "true", "page_size" to "50"), "v17")

        // Each manager gets its own Job. The write scope's Job is cancelled and joined before the
        // reading manager opens the folder, so the value comes from the file.
        val writeScope = CoroutineScope(Dispatchers.IO + Job())
        DefaultConfigurationLocalDataSource(DataStoreFactory.create(serializer, scope = writeScope) { directory })
            .setConfiguration("5", entity)
        writeScope.coroutineContext[Job]!!.cancelAndJoin()

        val readScope = CoroutineScope(Dispatchers.IO + Job())
        val stores = DataStoreFactory.create(serializer, scope = readScope) { directory }
        assertEquals(entity, stores.getStore("5").data.first())
        // Metro "7" was never written, so its store reads as null.
        assertNull(stores.getStore("7").data.first())
        // Ends the reading stores' coroutines before TemporaryFolder removes the folder.
        readScope.coroutineContext[Job]!!.cancelAndJoin()
    }
}
