package com.cytadex.core.job

import android.content.Intent
import android.os.Looper
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkInfo
import androidx.work.impl.WorkManagerImpl
import com.cytadex.app.CytadexAppApplication
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.directWorkerParameters

/**
 * The periodic jobs' receiver, as the system calls it after an update: it asks for one maintenance
 * run, whose worker (made by the app's worker factory) schedules the GTFS cleaner job.
 */
@RunWith(RobolectricTestRunner::class)
class JobBroadcastReceiverTest {

    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication
    private val workManager get() = WorkManagerImpl.getInstance(app)

    private fun infos(name: String): List<WorkInfo> = workManager.getWorkInfosForUniqueWork(name).get(5, TimeUnit.SECONDS)

    @Test
    fun anUpdateBroadcastHasTheMaintenanceScheduleTheGtfsCleaner() {
        app.sendBroadcast(Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()

        val maintenance = infos("cytadex_job_manager_maintenance")
        assertEquals(1, maintenance.size)
        assertTrue(maintenance[0].tags.contains(JobMaintenanceWorker::class.java.name))

        // The maintenance run, as WorkManager runs it: its worker by class name from the app's factory.
        val factory = app.workManagerConfiguration.workerFactory
        val worker = factory.createWorkerWithDefaultFallback(app, JobMaintenanceWorker::class.java.name,
            directWorkerParameters(tags = maintenance[0].tags, factory = factory)) as Worker
        val result = Executors.newSingleThreadExecutor().submit(Callable { worker.doWork() }).get(20, TimeUnit.SECONDS)

        assertEquals(ListenableWorker.Result.success(), result)
        val cleaner = infos("cytadex_job_manager_job_id_com.cytadex.data.gtfs.cleaner")
        assertEquals(listOf(WorkInfo.State.ENQUEUED), cleaner.map { it.state })
        assertTrue(cleaner[0].tags.contains(JobWorker::class.java.name))
    }
}
