/*
 * Checks that marketing consent updates sent through BrazeUserAttributeSync are stored in the
 * "com.cytadex.braze.profile" preferences under separate device and account keys. Each update uses
 * a new sync object, and the helper drives the main looper until the returned task completes, so
 * the second update starts only after the first has finished.
 */
package com.cytadex.braze

import android.app.Application
import android.content.Context
import android.os.Looper
import com.google.android.gms.tasks.OnSuccessListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BrazeUserAttributeSyncTest {

    private val application: Application = RuntimeEnvironment.getApplication()
    private val profile = application.getSharedPreferences("com.cytadex.braze.profile", Context.MODE_PRIVATE)

    /** Runs an update and waits for Braze's answer, 30 s at most. */
    private fun update(callback: OnSuccessListener<BrazeUserAttributeSync.TaskResult>) {
        val task = BrazeUserAttributeSync(application).update(callback)
        // The loop ends at the 30 s deadline at the latest. Each pass idles the main looper so
        // that callbacks posted there run, then sleeps 10 ms so that work on other threads can
        // move on.
        val deadline = System.currentTimeMillis() + 30_000
        while (!task.isComplete) {
            if (System.currentTimeMillis() > deadline) fail("Braze gave no current user in 30 s")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        task.result
    }

    @Test
    fun anAccountConsentUpdateKeepsTheStoredDeviceConsent() {
        update { it.put(BrazeUserAttributeSync.MARKETING_CONSENT, MarketingConsentUpdate.BrazeDeviceUpdateMarketingConsent(false)) }
        update { it.put(BrazeUserAttributeSync.MARKETING_CONSENT, MarketingConsentUpdate.BrazeAccountUpdateMarketingConsent(true)) }

        // Each default is the opposite of the expected value, so an assertion passes only if a
        // value was really stored: false under the device key and true under the account key.
        assertFalse(profile.getBoolean("marketing_consent.device", true))
        assertEquals(true, profile.getBoolean("marketing_consent.account", false))
    }
}
