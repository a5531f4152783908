/*
 * Seeds the GTFS database with segments and transit types in revisions "1", "2" and "3" of metro
 * "5", plus one segment of metro "6", and then runs GtfsCleanerJob once. Afterwards it queries
 * each table to see which revisions are left. The job is given the same database instance that the
 * test writes to and reads from, and that instance comes from the service locator on the
 * Robolectric application.
 */
package com.cytadex.data.gtfs.utils

import androidx.work.ListenableWorker.Result
import app.metro2.GtfsDatabaseProvider
import app.metro2.MetroRevisionInfoEntity
import app.metro2.ShapeSegmentEntity
import com.cytadex.commons.geo.Polylon
import com.cytadex.core.model.image.RemoteImage
import com.cytadex.data.gtfs.TransitType
import com.cytadex.data.gtfs.TransitTypeEntity
import kotlinx.coroutines.runBlocking
import locator.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GtfsCleanerJobTest {

    private val context = RuntimeEnvironment.getApplication()

    private val database = ServiceLocator.get(context, GtfsDatabaseProvider::class.java).gtfsDatabase

    /**
     * The cleaner keeps each metro's current and previous revision, deletes its older ones from every
     * table, and leaves a metro with no stored revision alone.
     */
    @Test
    fun cleanerDeletesOnlyStaleRevisions() = runBlocking {
        val path = Polylon.decode(-1.0f, "_p~iF~ps|U_ulLnnqC")
        val revisions = listOf("1", "2", "3")
        // Only metro "5" gets a revision info row, and that row names revisions "3" and "2", so
        // revision "1" is the one expected to go.
        database.getMetroRevisionDao().insertOrUpdate(MetroRevisionInfoEntity("5", "3", "2"))
        val segments = database.getAgencyDao()
        // Metro "6" gets a single segment in revision "1" and no revision info row. The last
        // assertion checks that this segment is still there.
        segments.insertSegments(revisions.map { ShapeSegmentEntity("5", it, "en", "s", "a", "b", path) } +
            ShapeSegmentEntity("6", "1", "en", "s", "a", "b", path))
        database.getTransitTypeDao().insertTransitTypes(revisions.map {
            TransitTypeEntity("5", it, "en", "bus", 1, null, RemoteImage("bus", arrayOf()), TransitType.VehicleType.BUS,
                TransitType.ViewType.DEFAULT)
        })

        assertEquals(Result.success(), GtfsCleanerJob(database).execute(context))

        // A revision counts as kept when its lookup finds rows, so the filtered list names the
        // revisions still present. Getting ["2", "3"] means that only revision "1" was removed.
        assertEquals(listOf("2", "3"), revisions.filter { segments.getSegments("5", it, "en", setOf("s")).isNotEmpty() })
        assertEquals(listOf("2", "3"), revisions.filter { database.getTransitTypeDao().findTransitTypes("5", it, "en").isNotEmpty() })
        assertEquals(1, segments.getSegments("6", "1", "en", setOf("s")).size)
    }
}
