package app.analytics

import androidx.work.ListenableWorker
import androidx.work.Worker
import com.cytadex.app.AppComponentImpl
import com.cytadex.app.CytadexAppApplication
import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import subscription.SubscriptionManager
import testing.StoredUserApplication
import testing.directWorkerParameters

/**
 * The daily Firebase user properties job, run by the app's maintenance worker: it reports the
 * loaded user's metro, bucket, payment account and subscriptions, and nothing without a user.
 */
@RunWith(RobolectricTestRunner::class)
class UserPropertiesUpdaterTest {

    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication
    private val component = app.generatedComponent() as AppComponentImpl
    private val reports = CopyOnWriteArrayList<String>()

    init {
        log.Logger2.setSink { _, tag, message -> if (tag == "CytadexFirebaseUserPropertiesUpdater") reports.add(message) }
    }

    /** Runs the job as WorkManager runs its periodic request, through the app's worker factory. */
    private fun runJob(): ListenableWorker.Result {
        val request = component.periodicWorkJobs.single { it.workName == "firebase_user_properties_updater" }.requestBuilder
        val factory = app.workManagerConfiguration.workerFactory
        val parameters = directWorkerParameters(tags = request.tags, id = request.id, factory = factory)
        val worker = factory.createWorkerWithDefaultFallback(app, request.workSpec.workerClassName, parameters) as Worker
        return Executors.newSingleThreadExecutor().submit(Callable { worker.doWork() }).get()
    }

    /** Loads the user context from the user stored before the start (StoredUserApplication), as the app does at start. */
    private fun loadUserContext() {
        val loaded = app.appDataManager.getTask<Any>("USER_CONTEXT")
        while (!loaded.isComplete) Thread.yield()
    }

    @Test
    @Config(application = StoredUserApplication::class)
    fun theDailyJobReportsTheLoadedUsersProperties() {
        loadUserContext()
        // The manager is a process-wide singleton: drop the one an earlier test's application made.
        SubscriptionManager.factory.instance = null
        app.getSharedPreferences("subscriptions_manager", 0).edit().putStringSet("subscribed_skus", setOf("plus_monthly")).commit()

        assertEquals(ListenableWorker.Result.success(), runJob())

        assertEquals(listOf("Update firebase state: mi=7, ub=1234, hasPaymentAccount=false, hasProductIds=true"), reports)
    }

    @Test
    fun withoutAUserTheJobSendsNothingAndStillSucceeds() {
        assertEquals(ListenableWorker.Result.success(), runJob())

        assertEquals(emptyList<String>(), reports)
    }
}
