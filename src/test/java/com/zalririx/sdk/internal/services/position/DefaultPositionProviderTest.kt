/*
 * Assembles a DefaultPositionProvider from two location providers, a PositionProviderSelector, a
 * strategy factory and station-lookup state. Coroutines run on Unconfined and telemetry does
 * nothing. With location permissions granted and GPS enabled on the shadow LocationManager, the
 * test selects the GPS source and adds an accuracy listener. It then simulates one GPS fix and
 * checks that the fix reaches the listener once with its latitude intact.
 */
package com.zalririx.sdk.internal.services.position

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.utils.LocationPermissionChecker
import com.zalririx.sdk.internal.domains.AppDomain
import com.zalririx.sdk.internal.domains.AppName
import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import com.zalririx.sdk.internal.domains.events.PositionEvent
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent
import com.zalririx.sdk.internal.services.clock.ServerClockImpl
import com.zalririx.sdk.internal.services.position.accuracy.PositionProviderSelector
import com.zalririx.sdk.internal.services.position.checks.LocationSettingsChecker
import com.zalririx.sdk.internal.services.position.status.LocationStatusTracker
import com.zalririx.sdk.internal.services.position.status.ProviderStatusReceiver
import com.zalririx.sdk.internal.services.position.strategy.PositionStrategyFactory
import com.zalririx.sdk.internal.services.state.JourneyStateHolder
import com.zalririx.sdk.internal.services.state.StationLookupInformer
import com.zalririx.sdk.internal.telemetry.TelemetrySubmitter
import com.zalririx.sdk.internal.utils.CoroutineDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Positions of the provider the chosen source names reach the accuracy listeners. */
@RunWith(RobolectricTestRunner::class)
class DefaultPositionProviderTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    /**
     * The clock is built with an empty callback.
     */
    private val clock = ServerClockImpl { }
    /**
     * With Unconfined, launched work starts on the calling thread, so the test needs no other
     * dispatcher to run.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    // Runs the provider's location request on the calling (main looper) thread.
    private val dispatchers = object : CoroutineDispatchers {
        override fun mainDispatcher() = Dispatchers.Unconfined
        override fun ioDispatcher() = Dispatchers.Unconfined
        override fun defaultDispatcher() = Dispatchers.Unconfined
    }

    /**
     * Telemetry submission and cancellation return at once and submit nothing.
     */
    private val telemetry = object : TelemetrySubmitter {
        override suspend fun cancelSubmission() = Unit
        override suspend fun submitEvents(instant: Instant) = Unit
        override suspend fun submitEvents(event: TelemetryEvent) = Unit
    }

    @Test
    fun gpsPositionsReachTheAccuracyListener() {
        // Both permissions are granted so LocationPermissionChecker and the settings checker allow
        // requesting updates.
        shadowOf(context).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val permissions = LocationPermissionChecker(context)
        // The tracker's handler is on the main looper, and the same tracker and settings receiver
        // go to both providers.
        val statusTracker = LocationStatusTracker(context, Handler(Looper.getMainLooper()))
        val settingsReceiver = ProviderStatusReceiver(context)
        // The value named fused is a GpsLocationProvider; it is passed to the selector first and
        // gps second.
        val fused = GpsLocationProvider(context, clock, LocationVerifier(), permissions,
            LocationSettingsChecker(permissions, context), statusTracker, settingsReceiver)
        val gps = GpsPositionProvider(context, clock, LocationVerifier(), permissions, statusTracker,
            settingsReceiver, dispatchers)
        val journeyState = JourneyStateHolder()
        val parameters = ZalririxSdkParameters(AppDomain.of("test"), AppName.of("Test"), "http://localhost/")
        val positionProvider = DefaultPositionProvider(
            PositionProviderSelector(fused, gps, FakePositionProviderFactory(clock,
                context.getSharedPreferences("positions", Context.MODE_PRIVATE), context)),
            clock, LocationVerifier(), StationLookupInformer(parameters, journeyState), journeyState,
            PositionStrategyFactory(JumpDetector(), clock, scope), telemetry, scope, {})
        val received = mutableListOf<PositionEvent>()
        val listener = object : PositioningAccuracyProvider {
            override fun getAccuracyLevel() = PositioningAccuracyLevel.HIGH
            override fun onEvent(t: PositionEvent) { received.add(t) }
        }

        // The source is selected before the accuracy listener is added, so the simulated fix finds
        // both in place.
        positionProvider.setListener(LocationSource.GPS)
        positionProvider.addAccuracyListener(listener)
        // The location comes from the GPS provider with 5 m accuracy and the current time, so it
        // matches the selected source.
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 52.37
            longitude = 4.89
            accuracy = 5f
            time = System.currentTimeMillis()
        })
        // Idling the main looper delivers the simulated location to the registered provider
        // callbacks.
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one event arrives, and its latitude equals the simulated 52.37.
        assertEquals(1, received.size)
        assertEquals(52.37, received[0].latitude, 1e-9)
    }
}
