/*
 * Saves and clears a motion data version in MotionDataVersionStore backed by a preferences file. A
 * fresh file is not current. After saveVersion, a second store over the same preferences reads it
 * as current, so the version is persisted and not held in memory. After clearVersion it is not
 * current again.
 */
package com.zalririx.sdk.internal.services.motionData

import com.zalririx.sdk.internal.utils.DefaultCoroutineDispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Processed motion data is available from a check-in until the tracker is deleted. */
@RunWith(RobolectricTestRunner::class)
class MotionDataVersionStoreTest {
    @Test
    fun theVersionSavedAtCheckInIsCurrentUntilTheTrackerIsDeleted() = runBlocking {
        val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("motion-test", 0)
        val source: MotionDataSource = MotionDataVersionStore(preferences, DefaultCoroutineDispatchers())
        assertFalse(source.isCurrentVersion())

        source.saveVersion()
        assertTrue(MotionDataVersionStore(preferences, DefaultCoroutineDispatchers()).isCurrentVersion())

        // Clearing through the first store undoes the save seen by the second store.
        source.clearVersion()
        assertFalse(source.isCurrentVersion())
    }
}
