package com.cytadex.maintenance

import androidx.work.WorkManager
import com.cytadex.app.CytadexAppApplication
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MaintenanceStartTest {

    /**
     * The application's start hands the Kinesis flush job to WorkManager (the app's own
     * configuration, with its worker factory): one periodic request under its work name, run by
     * MaintenanceWorker every six hours.
     */
    @Test
    fun theAppStartSchedulesTheKinesisFlushJob() {
        val app = RuntimeEnvironment.getApplication() as CytadexAppApplication

        val infos = WorkManager.getInstance(app).getWorkInfosForUniqueWork("kinesis_flush").get(10, TimeUnit.SECONDS)

        assertEquals(1, infos.size)
        assertFalse(infos[0].state.isFinished)
        assertTrue(infos[0].tags.containsAll(listOf("maintenance_job", "kinesis_flush", MaintenanceWorker::class.java.name)))
        assertEquals(TimeUnit.HOURS.toMillis(6), infos[0].periodicityInfo!!.repeatIntervalMillis)
    }
}
