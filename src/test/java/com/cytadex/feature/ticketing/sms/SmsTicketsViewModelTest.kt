/*
 * Exercises SmsTicketsViewModel directly on GlobalScope. The first test gives it a DataStore in a
 * temporary folder and checks that the dialog flag reads false and then true after
 * setDoNotShowDialogAgain. The second test uses the app's own preferences repository and calls
 * onBuyClicked with a real activity. It checks the SENDTO intent that activity started, then polls
 * the DataStore until the opt-out key reads true.
 */
package com.cytadex.feature.ticketing.sms

import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.booleanPreferencesKey
import com.passportparking.mobile.transit.jta.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import com.cytadex.CytadexApplication
import com.cytadex.feature.firstChange
import kotlinx.coroutines.GlobalScope
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ticketing.DefaultTicketingPreferencesRepository
import ticketing.TicketingPreferencesRepository

@RunWith(RobolectricTestRunner::class)
class SmsTicketsViewModelTest {

    /**
     * TemporaryFolder gives each test a fresh directory and deletes it afterwards, so the store
     * starts with no keys.
     */
    @get:Rule
    val folder = TemporaryFolder()

    @Suppress("OPT_IN_USAGE")
    @Test
    fun theDialogShowsUntilTheUserOptsOut() {
        // The file lives in the fresh folder, so no preference is stored yet.
        val store = PreferenceDataStoreFactory.create { folder.root.resolve("ticketing.preferences_pb") }
        val viewModel = SmsTicketsViewModel(
            GlobalScope,
            (RuntimeEnvironment.getApplication() as CytadexApplication<*, *, *>).appConfig,
            object : TicketingPreferencesRepository {
                override fun dataStore() = store
            },
        )

        // With nothing stored, the flag reads false.
        assertEquals(false, viewModel.dialogState.firstChange().doNotShowDialogAgain)
        viewModel.setDoNotShowDialogAgain(true)
        // firstChange is read again after the setter, and the state it returns must carry true.
        assertEquals(true, viewModel.dialogState.firstChange().doNotShowDialogAgain)
    }

    /**
     * Buying sends the ticket SMS: the SMS app opens addressed to the ticketing number with the
     * ticket's body, and the dialog's "do not show again" choice is kept in the ticketing preferences.
     */
    @Suppress("OPT_IN_USAGE")
    @Test
    fun buySendsTheTicketSmsAndKeepsTheDialogChoice() {
        val app = RuntimeEnvironment.getApplication() as CytadexApplication<*, *, *>
        val repository = DefaultTicketingPreferencesRepository(app)
        // Uses the app's real preferences repository, so the stored choice can be read back
        // through it below.
        val viewModel = SmsTicketsViewModel(GlobalScope, app.appConfig, repository)
        // The screen hands in its composition's context, an activity.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The second argument is the dialog choice, true; the end of this test checks that it is
        // stored.
        viewModel.onBuyClicked(activity, true)

        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, sent.action)
        assertEquals("smsto:" + app.getString(R.string.ataf_phone_number), sent.dataString)
        // The sms_body extra must equal the ataf string resource.
        assertEquals(app.getString(R.string.ataf), sent.getStringExtra("sms_body"))

        val key = booleanPreferencesKey("com.cytadex.feature.ticketing.sms.do_not_show_dialog_again")
        // The choice is not checked immediately but polled, for up to 20 s, idling the looper
        // between reads.
        val deadline = System.currentTimeMillis() + 20_000
        var stored = false
        while (!stored && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // A missing key reads as null, which does not equal true and so counts as not stored
            // yet.
            stored = runBlocking { repository.dataStore().data.first()[key] } == true
            if (!stored) Thread.sleep(20)
        }
        assertTrue("the dialog choice was not kept", stored)
    }
}
