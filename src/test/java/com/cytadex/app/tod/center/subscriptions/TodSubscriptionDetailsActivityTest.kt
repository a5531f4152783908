package com.cytadex.app.tod.center.subscriptions

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The subscription details screen, opened with a subscription's id, keys its state to that id. */
@RunWith(RobolectricTestRunner::class)
class TodSubscriptionDetailsActivityTest {

    @Test
    fun theScreenHoldsTheSubscriptionItIsOpenedWith() {
        val intent = Intent(RuntimeEnvironment.getApplication(), TodSubscriptionDetailsActivity::class.java)
            .putExtra("subscriptionId", "sub-4")
        val screen = Robolectric.buildActivity(TodSubscriptionDetailsActivity::class.java, intent).setup().get()

        val state = ViewModelProvider(screen)[TodSubscriptionDetailsViewModel::class.java].subscriptionLiveData.value
        assertEquals("sub-4", state?.subscriptionId)
        assertFalse(screen.isFinishing)
    }
}
