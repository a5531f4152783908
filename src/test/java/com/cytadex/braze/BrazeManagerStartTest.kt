package com.cytadex.braze

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The application creates the Braze manager at start. The app's resources do not support Braze,
 * so it stays off: the content cards show none and never subscribe to Braze.
 */
@RunWith(RobolectricTestRunner::class)
class BrazeManagerStartTest {

    @Test
    fun theStartCreatesTheManagerWithBrazeOffAndNoContentCards() {
        val manager = BrazeManager.getInstance()

        assertFalse(manager.isBrazeEnabled)
        assertTrue(runBlocking { manager.contentCardsManager.cytadexContentCardsFlow.first() }.isEmpty())
        assertTrue(manager.canShowInAppMessages())
    }
}
