/*
 * Checks two Play Integrity paths in the started test app. getToken returns null for this app, and
 * preparing a standard token provider fails with an IllegalStateException whose message names the
 * missing cloud project number. runBlocking runs each suspend call on the test thread.
 */
package com.cytadex.integrity

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlayIntegrityManagerTest {

    @Test
    fun theStartedAppAsksForNoIntegrityTokenOutsideTheTelmezoBuilds() {
        // The test app's id is com.passportparking.mobile.transit.jta.
        assertNull(runBlocking { PlayIntegrityManager.get().getToken() })
    }

    @Test
    fun preparingATokenProviderFailsWithoutTheCloudProjectNumber() {
        val error = assertThrows(IllegalStateException::class.java) {
            runBlocking { PlayIntegrityManager.get().prepareStandardIntegrityTokenProvider() }
        }
        assertEquals("The integrity cloud project number is null or empty.", error.message)
    }
}
