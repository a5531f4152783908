/*
 * Builds IntercitySectionViewModel against app data parts and checks the first UiState its flow
 * emits. With no parts registered by the test the state is Hide. With a ticketing configuration
 * whose capabilities hold INTERCITY, and a configuration giving INTERCITY_PROMO_CELL_TEST the
 * value GROUP_B, it is Show with that group and an intent for PurchaseTicketActivity.
 */
package com.cytadex.app.home.dashboard.intercitysection

import android.content.Context
import android.os.Looper
import app.wallet.config.AgencyEntry
import app.wallet.config.TicketingConfiguration
import com.cytadex.CytadexApplication
import com.cytadex.abtesting.ABTestGroup
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.cytadex.network.model.ServerId
import com.cytadex.payment.configuration.TicketingAgencyCapability
import com.cytadex.ticketing.purchase.PurchaseTicketActivity
import com.cytadex.ticketing.purchase.web.PurchaseIntercityIntent
import config.AppConfiguration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.EnumSet

@RunWith(RobolectricTestRunner::class)
class IntercitySectionViewModelTest {

    private val application = RuntimeEnvironment.getApplication() as CytadexApplication<*, *, *>

    private fun register(partId: String, part: Any) {
        // The loader returns the same object for any part id, so the view model reads exactly what
        // the test passed in; parts must be registered before firstState builds the view model.
        application.appDataManager.registerPart(partId, object : AppDataPartLoader<Any>() {
            override fun loadLocally(context: Context, appDataManager: AppDataManager, s: String): Any = part
        })
    }

    /** The section's first state, collected off the main thread while the main looper runs the part listeners. */
    @Suppress("OPT_IN_USAGE", "DEPRECATION")
    private fun firstState(): IntercitySectionViewModel.UiState {
        val state = GlobalScope.async(Dispatchers.Default) { IntercitySectionViewModel(application).uiStateFlow.first() }
        // The loop has no time limit: it spins until the first state arrives, idling the main
        // looper every 5 ms so the posted listeners can run while the collector waits on
        // Dispatchers.Default.
        while (!state.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // The deferred is already complete here, so runBlocking returns at once, rethrowing if the
        // collection failed.
        return runBlocking { state.await() }
    }

    @Test
    fun theSectionHidesWhileTheTicketingConfigurationOffersNoIntercityTickets() {
        assertEquals(IntercitySectionViewModel.UiState.Hide, firstState())
    }

    @Test
    fun theSectionShowsWithTheConfiguredTestGroupAndOpensTheIntercityPurchaseWhenTheAgenciesOfferIntercityTickets() {
        register("TICKETING_CONFIGURATION", TicketingConfiguration(emptyMap<ServerId, List<AgencyEntry>>(), EnumSet.of(TicketingAgencyCapability.INTERCITY)))
        register("CONFIGURATION", AppConfiguration(mapOf("INTERCITY_PROMO_CELL_TEST" to "GROUP_B")))

        // The cast throws ClassCastException if the first state is Hide.
        val state = firstState() as IntercitySectionViewModel.UiState.Show
        assertEquals(ABTestGroup.GROUP_B, state.testGroup)
        assertEquals(PurchaseTicketActivity::class.java.name, state.openIntent.component?.className)
        @Suppress("DEPRECATION")
        assertTrue(state.openIntent.getParcelableExtra<PurchaseIntercityIntent>("purchaseIntent") is PurchaseIntercityIntent)
    }
}
