package app.analytics.flush

import android.os.Looper
import androidx.work.ListenableWorker
import androidx.work.Worker
import app.analytics2.ScreenAnalyticsSessionTest
import com.cytadex.app.AppComponentImpl
import com.cytadex.app.CytadexAppApplication
import com.cytadex.app.FavoritesScreen
import com.cytadex.core.aws.kinesis.KinesisStandIn
import com.telmezo.cytadex.protocol.kinesis.MVAnalyticsEventKey
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.DeviceNetwork
import testing.directWorkerParameters

@RunWith(RobolectricTestRunner::class)
class KinesisFlushWorkerTest {

    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication
    private val component = app.generatedComponent() as AppComponentImpl
    private val kinesis = KinesisStandIn(app.cacheDir)

    @After
    fun stopKinesis() = kinesis.close()

    /**
     * Runs the flush job as WorkManager runs its periodic request: the worker factory the app gives
     * WorkManager creates the request's worker by class name, with the request's tags.
     */
    private fun runFlushJob(): ListenableWorker.Result {
        val request = component.periodicWorkJobs.single { it.workName == "kinesis_flush" }.requestBuilder
        val factory = app.workManagerConfiguration.workerFactory
        val parameters = directWorkerParameters(tags = request.tags, id = request.id, factory = factory)
        val worker = factory.createWorkerWithDefaultFallback(app, request.workSpec.workerClassName, parameters) as Worker
        // WorkManager runs a worker off the main thread, where the flush may wait for its task.
        return Executors.newSingleThreadExecutor().submit(Callable { worker.doWork() }).get(20, TimeUnit.SECONDS)
    }

    /** Stores a screen's flow record in the app's Kinesis client; without a validated network it is not sent. */
    private fun storeScreenRecord(): File {
        Robolectric.buildActivity(FavoritesScreen::class.java).setup().pause().stop()
        shadowOf(Looper.getMainLooper()).idle()
        val storage = component.kinesisClient.storageDirectory
        ScreenAnalyticsSessionTest().awaitStoredRecord(storage, "TRIP_PLAN")
        return File(storage, "records")
    }


    private fun sentFlowEvents() = ScreenAnalyticsSessionTest().awaitStoredRecord(component.kinesisClient.storageDirectory, "TRIP_PLAN", kinesis)

    @Test
    fun theFlushJobSendsTheStoredRecordsToTheAnalyticsStream() {
        storeScreenRecord()
        DeviceNetwork.validate(app)

        assertEquals(ListenableWorker.Result.success(), runFlushJob())

        assertEquals(listOf(MVAnalyticsEventKey.OPEN_SCREEN, MVAnalyticsEventKey.CLOSE_SCREEN), sentFlowEvents().map { it.first })
    }

    /** Waits, for at most ten seconds, for Crashlytics to keep on the device a non-fatal event of the named exception. */
    private fun awaitCrashlyticsEvent(exception: String) {
        val reports = File(app.filesDir, ".crashlytics.v3")
        for (i in 0 until 1000) {
            if (reports.walk().any { it.isFile && it.name.startsWith("event") && it.readText().contains(exception) }) return
            Thread.sleep(10)
        }
        fail("Crashlytics kept no $exception")
    }

    @Test
    fun recordsTheServiceRefusesStayStoredForTheNextFlush() {
        val store = storeScreenRecord()
        DeviceNetwork.validate(app)
        kinesis.refusing = true

        // the refusal is reported (Crashlytics keeps it, sending nothing) and the job goes on
        assertEquals(ListenableWorker.Result.success(), runFlushJob())
        awaitCrashlyticsEvent("KinesisException")

        assertTrue(store.length() > 0)
        assertTrue(kinesis.streamNames().isEmpty())
        kinesis.refusing = false
        runFlushJob()
        assertEquals(MVAnalyticsEventKey.OPEN_SCREEN, sentFlowEvents().first().first)
    }
}
