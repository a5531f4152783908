package com.zalririx.sdk.internal.utils

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The tracking token outlives the source that wrote it: a new source reads it from the file. */
@RunWith(RobolectricTestRunner::class)
class TrackingTokenFileSourceTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aStoredTokenIsReadBackByANewSourceAndNoFileMeansNoToken() = runBlocking {
        assertNull(TrackingTokenFileSource(context).loadCurrent())

        TrackingTokenFileSource(context).loadById("tracking-token-1")

        assertEquals("tracking-token-1", TrackingTokenFileSource(context).loadCurrent())
    }
}
