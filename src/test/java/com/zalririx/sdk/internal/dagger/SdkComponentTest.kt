package com.zalririx.sdk.internal.dagger

import android.content.Context
import androidx.work.ListenableWorker
import com.zalririx.sdk.internal.ZalririxSdkImpl
import com.zalririx.sdk.internal.ZalririxSdkProvider
import com.zalririx.sdk.internal.domains.AppDomain
import com.zalririx.sdk.internal.domains.AppName
import com.zalririx.sdk.internal.domains.SharedPreferencesZalririxSdkParametersStorage
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import com.zalririx.sdk.internal.services.scheduling.TickerWorker
import com.zalririx.sdk.internal.services.tracking.SharedPreferencesProvider
import com.zalririx.sdk.internal.services.tracking.TrackingServiceImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.createTestSdkComponent
import testing.directWorkerParameters

/**
 * The SDK's object graph as the tracking service uses it: the service starts the SDK on the
 * component that SdkComponentProvider assembles out of the modules and their factories (given
 * plain preferences, as its callers may, since Robolectric has no Android key store).
 */
@RunWith(RobolectricTestRunner::class)
class SdkComponentTest {
    @After
    fun forgetTheSdk() {
        ZalririxSdkProvider.reset()
        SdkComponentProvider.clearComponent()
    }

    @Test
    fun theTrackingServiceStartsTheSdkOnTheComponentInTheForeground() {
        val app = RuntimeEnvironment.getApplication()
        val preferences = app.getSharedPreferences("zalririx-test", Context.MODE_PRIVATE)
        val parameters = ZalririxSdkParameters(AppDomain.of("test"), AppName.of("Test"), "http://127.0.0.1:9/")
        val component = SdkComponentProvider.createComponent(app, parameters, SharedPreferencesProvider { preferences })

        val service = Robolectric.buildService(TrackingServiceImpl::class.java).create().startCommand(0, 1).get()

        assertSame(ZalririxSdkProvider.getSdk(), service.sdk)
        assertSame(component, (service.sdk as ZalririxSdkImpl).zalririxSdkComponent)
        assertEquals(parameters, SharedPreferencesZalririxSdkParametersStorage(preferences).load())
        assertEquals(10101, shadowOf(service).lastForegroundNotificationId)
    }

    @Test
    fun aBeOutTimerTickReachesTheBeOutTimer() {
        val app = RuntimeEnvironment.getApplication()
        val component = createTestSdkComponent("http://127.0.0.1:9/")
        // The work request the be-out timer enqueues carries its tag, as WorkManagerTimer tags it.
        val parameters = directWorkerParameters(tags = listOf("TIMER_WORK_TAG"))

        assertEquals(ListenableWorker.Result.success(), TickerWorker(app, parameters).doWork())

        assertEquals(listOf(Unit), component.scheduler().flow.replayCache)
        assertEquals(emptyList<Any>(), component.workScheduler().flow.replayCache)
    }
}
