/*
 * Maps a fixed integer position to one zero-argument producer, so a single class can stand in for
 * many different lambdas. The position is set at construction and never changes. Each invoke runs
 * the matching branch again, so branches that build objects return a new instance on every call.
 * Branches return static-call results, constants, new objects or null, and one branch throws. Any
 * position outside 0 to 28 falls through to c0_2.b.
 */
package app.braze.supplier

import androidx.compose.material3.r1_2
import androidx.lifecycle.b0_2
import com.braze.configuration.BrazeConfigurationProvider
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import com.braze.ui.inappmessage.InAppMessageManagerBase
import com.braze.ui.inappmessage.listeners.DefaultInAppMessageViewLifecycleListener
import com.braze.ui.inappmessage.listeners.DefaultInAppMessageWebViewClientListener
import com.braze.ui.inappmessage.utils.BackgroundInAppMessagePreparer
import com.zalririx.sdk.api.domains.DailyReceiptConfigRequirement
import com.zalririx.sdk.internal.adapters.https.model.CompanionRest
import com.cytadex.analytics.AnalyticsFlowKey
import com.cytadex.braze.BrazeManager
import com.cytadex.braze.contentcards.`BrazeContentCards$getMostImportantContentCardFlow$$inlined$map$1`
import com.cytadex.braze.contentcards.DashboardSectionCard
import com.cytadex.data.core.environment.Environment
import com.cytadex.ticketing.ticket.cancel.TicketCancellationActivity
import app.collections2.c0_2

/**
 * position picks the branch and the class keeps no other state, so two instances with the same
 * position behave alike.
 */
class IndexedSupplier(@JvmField val position: Int) : () -> Any? {
    override operator fun invoke(): Any? {
        return when (position) {
            0 -> com.braze.triggers.actions.c_2.c()
            1 -> r1_2.e()
            2 -> com.braze.triggers.config.c_2.b()
            // Invoking with position 3 never returns a value: it always throws
            // IllegalStateException, so a caller reaching this branch fails here.
            3 -> throw IllegalStateException("No LocalCytadexColors provided")
            4 -> BrazeConfigurationProvider.k()
            5 -> BrazeConfigurationProvider.n()
            6 -> com.braze.configuration.e_2.b()
            7 -> BrazeInAppMessageManager.b0()
            8 -> BrazeInAppMessageManager.U()
            9 -> BrazeInAppMessageManager.O()
            10 -> BrazeInAppMessageManager.d()
            11 -> BrazeInAppMessageManager.Q()
            12 -> BrazeInAppMessageManager.u()
            13 -> DefaultInAppMessageViewWrapper.g()
            14 -> InAppMessageManagerBase.c()
            15 -> DefaultInAppMessageViewLifecycleListener.f()
            16 -> DefaultInAppMessageWebViewClientListener.f()
            17 -> BackgroundInAppMessagePreparer.g()
            18 -> DailyReceiptConfigRequirement.c()
            19 -> CompanionRest.UnknownType.c()
            20 -> {
                // Case 20 reads the cards flow from the BrazeManager singleton at invoke time,
                // then wraps it together with the DashboardSectionCard class in a new mapping flow
                // object.
                val contentCardsManager = BrazeManager.getInstance().contentCardsManager
                `BrazeContentCards$getMostImportantContentCardFlow$$inlined$map$1`(
                    contentCardsManager.cardsFlow,
                    DashboardSectionCard::class.java
                )
            }
            21 -> b0_2<Any?>()
            22 -> "metro_area_country"
            23 -> {
                val stability = TicketCancellationActivity.stability
                AnalyticsFlowKey.CANCEL_TICKET_ACTIVITY
            }
            24 -> AnalyticsFlowKey.VOUCHER_DETAILS_ACTIVITY
            25 -> Environment.Companion.serializer()
            26 -> {
                // Case 26 references d2.j_2.a, but the value of the branch is always null.
                d2.j_2.a
                null
            }
            27 -> com.braze.coroutine.f_2.b()
            28 -> com.braze.triggers.utils.c_2.a()
            else -> c0_2.b
        }
    }
}
