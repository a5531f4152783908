/*
 * The tests rebuild the app's configuration from a property map, open the payment account
 * activity, and check the additional passengers item's visibility and what its click starts.
 * openWith is the shared setup. It clears the payment account manager's singleton and registers a
 * loader that returns the given properties for the configuration part. It then invalidates that
 * part, builds the activity, and pumps the main looper until the configuration is present. Each
 * test reads views only after openWith returns.
 */
package com.cytadex.payment.account.additionalpassengers

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import app.home.clicks.PaymentAccountManager
import com.cytadex.CytadexApplication
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.cytadex.payment.account.PaymentAccountActivity
import com.passportparking.mobile.transit.jta.R
import config.AppConfiguration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The payment account screen's additional passengers item: shown when the configuration turns
 * payment accounts on and names the activation address, which its click opens; hidden when the
 * configuration names none or turns payment accounts off.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentAccountAdditionalPassengersFragmentTest {

    /**
     * Returns the activity once the configuration part has loaded or ten seconds have passed. It
     * does not fail on a timeout, so the assertions that follow see whatever state the screen has
     * reached.
     */
    private fun openWith(properties: Map<String, String>): PaymentAccountActivity {
        val application = RuntimeEnvironment.getApplication() as CytadexApplication<*, *, *>
        // The payment account manager keeps the application it was made with: drop it, so it reads
        // this test's configuration.
        PaymentAccountManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // The loader builds a fresh AppConfiguration over this call's map each time it loads
        // locally, so a second call of openWith sees only its own properties.
        application.appDataManager.registerPart("CONFIGURATION", object : AppDataPartLoader<AppConfiguration>() {
            override fun loadLocally(context: Context, appDataManager: AppDataManager, partId: String) = AppConfiguration(properties)
        })
        application.appDataManager.invalidate("CONFIGURATION")
        val screen = Robolectric.buildActivity(PaymentAccountActivity::class.java).setup().get()
        val end = System.currentTimeMillis() + 10_000
        // Polls every 10 ms, idling the main looper each round so posted work can run, until the
        // part is present or ten seconds pass. The final idle runs whatever the load posted last.
        while (application.appDataManager.get("CONFIGURATION") == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    @Test
    fun theConfiguredActivationIsShownAndOpened() {
        // The item needs both keys. The second test drops each key in turn and expects the item to
        // be gone.
        val screen = openWith(mapOf("payment_account_enabled" to "1", "additional_passengers_activation" to "https://passengers.test/activate"))

        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.content_layout).visibility)
        // The click is expected to start an ACTION_VIEW intent whose data is exactly the
        // configured activation value.
        screen.findViewById<View>(R.id.item).performClick()
        val opened: Intent = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://passengers.test/activate", opened.dataString)
    }

    @Test
    fun noActivationOrNoPaymentAccountsHidesTheItem() {
        // openWith runs twice in one test. Each call resets the manager and re-registers the
        // loader, so the second screen reads only the map that lacks the enabled flag.
        val noActivation = openWith(mapOf("payment_account_enabled" to "1"))
        assertEquals(View.GONE, noActivation.findViewById<View>(R.id.content_layout).visibility)

        val disabled = openWith(mapOf("additional_passengers_activation" to "https://passengers.test/activate"))
        assertEquals(View.GONE, disabled.findViewById<View>(R.id.content_layout).visibility)
    }
}
