/*
 * Checks how PositionProviderSelector maps each PositionSourceType to a provider, and how the fake
 * provider fails when it has nothing to replay. The first test builds the real fused and GPS
 * providers from shared permission, status and settings objects and checks that the selector hands
 * back those same instances. The second calls the fake provider directly and checks that its
 * failure is returned inside the result, not thrown.
 */
package com.zalririx.sdk.internal.services.position.accuracy

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.zalririx.sdk.api.utils.LocationPermissionChecker
import com.zalririx.sdk.internal.adapters.https.model.NetworkResult.ApiResult
import com.zalririx.sdk.internal.domains.PositionProviderStatus
import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.internal.services.clock.ServerClockImpl
import com.zalririx.sdk.internal.services.position.FakePositionProvider
import com.zalririx.sdk.internal.services.position.FakePositionProviderFactory
import com.zalririx.sdk.internal.services.position.GpsLocationProvider
import com.zalririx.sdk.internal.services.position.GpsPositionProvider
import com.zalririx.sdk.internal.services.position.LocationVerifier
import com.zalririx.sdk.internal.services.position.PositionProvider.PositionProviderException
import com.zalririx.sdk.internal.services.position.PositionSourceType
import com.zalririx.sdk.internal.services.position.checks.LocationSettingsChecker
import com.zalririx.sdk.internal.services.position.status.LocationStatusTracker
import com.zalririx.sdk.internal.services.position.status.ProviderStatusReceiver
import com.zalririx.sdk.internal.utils.DefaultCoroutineDispatchers
import com.zalririx.sdk.internal.utils.FeatureCollectionLoader
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The selector hands out the provider of each source type; the fake one needs a replay file. */
@RunWith(RobolectricTestRunner::class)
class PositionProviderSelectorTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * A server clock whose lambda does nothing.
     */
    private val clock = ServerClockImpl { }
    /**
     * The same preferences file is given to the fake provider factory and to the fake provider.
     */
    private val preferences = context.getSharedPreferences("positions", Context.MODE_PRIVATE)

    @Test
    fun fusedAndGpsAreSharedAndFakeNeedsATestPackage() {
        // The permission checker, status tracker and settings receiver are each shared by both
        // real providers.
        val permissions = LocationPermissionChecker(context)
        val statusTracker = LocationStatusTracker(context, Handler(Looper.getMainLooper()))
        val settingsReceiver = ProviderStatusReceiver(context)
        val fused = GpsLocationProvider(context, clock, LocationVerifier(), permissions,
            LocationSettingsChecker(permissions, context), statusTracker, settingsReceiver)
        val gps = GpsPositionProvider(context, clock, LocationVerifier(), permissions, statusTracker,
            settingsReceiver, DefaultCoroutineDispatchers())
        val selector = PositionProviderSelector(fused, gps, FakePositionProviderFactory(clock, preferences, context))

        // assertSame requires the selector to return the instances it was built with, not new
        // providers per call.
        assertSame(fused, selector.positionServiceFor(PositionSourceType.FUSED))
        assertSame(gps, selector.positionServiceFor(PositionSourceType.GPS))
        // No instrumentation test package is installed, so there is no fake provider.
        assertNull(selector.positionServiceFor(PositionSourceType.FAKE))
    }

    @Test
    fun fakeProviderWithoutAReplayFileFailsDisabled() = runBlocking {
        val fake = FakePositionProvider(clock, FeatureCollectionLoader(context), preferences)

        // Arguments are the HIGH level, a callback that ignores its input, and true.
        val result = fake.requestLocation(PositioningAccuracyLevel.HIGH, {}, true)

        // Both casts fail the test if the result is a success or carries another error type; the
        // failure must hold a PositionProviderException with status DISABLED.
        val error = (result as ApiResult.Failure).error as PositionProviderException
        assertEquals(PositionProviderStatus.DISABLED, error.status)
    }
}
