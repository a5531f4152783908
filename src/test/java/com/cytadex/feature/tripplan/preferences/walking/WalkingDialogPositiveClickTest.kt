/*
 * Calls WalkingDialogPositiveClick directly with the pager on page 1, where the option list holds
 * null. It then checks the logged analytics event, the order of the callbacks and that a toast was
 * shown.
 */
package com.cytadex.feature.tripplan.preferences.walking

import androidx.compose.foundation.pager.PagerState
import app.analytics2.EventListener2
import com.cytadex.core.analytics.model.AnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WalkingDialogPositiveClickTest {

    @Test
    fun theOptionOnTheCurrentPageIsAppliedAndANoLimitOptionIsLoggedAsMinusOne() {
        val logged = mutableListOf<AnalyticsEvent>()
        val steps = mutableListOf<Any?>()
        // Page 1 holds null, the option whose logged time is expected to be "-1".
        val options = arrayListOf<Int?>(10, null)

        WalkingDialogPositiveClick(
            options, PagerState(1) { options.size }, EventListener2 { logged += it },
            { steps += it }, RuntimeEnvironment.getApplication(), { steps += "done" },
        )()

        assertEquals("-1", logged.single().attributes[AnalyticsAttributeKey.TIME])
        // Both callbacks record into one list: the apply callback gets the selected null before
        // the done callback runs, so the order is checked as well.
        assertEquals(listOf(null, "done"), steps)
        // Robolectric keeps the last toast shown, so a non-null value means the click showed one.
        assertNotNull(ShadowToast.getLatestToast())
    }
}
