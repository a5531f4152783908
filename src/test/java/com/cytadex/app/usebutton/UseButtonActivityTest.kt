/*
 * Opens the use-button activity with a partner link and checks that it is finishing right after
 * setup, without idling the looper.
 */
package com.cytadex.app.usebutton

import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UseButtonActivityTest {

    @Test
    fun aPartnerLinkIsFetchedAndTheScreenClosesWhenNoPurchasePathComes() {
        val app = RuntimeEnvironment.getApplication()
        // The url query value is percent-encoded; the other values are plain.
        val link = Uri.parse("https://links.example/delegate?url=https%3A%2F%2Fpartner.example%2Fride&pub_ref=r1&package_name=com.partner.app&event_type=ride")
        val activity = Robolectric.buildActivity(UseButtonActivity::class.java,
            Intent(app, UseButtonActivity::class.java).setData(link)).setup().get()

        assertTrue(activity.isFinishing)
    }
}
