/*
 * Turns each list of prioritized wallet items from an upstream flow into an ActiveWalletState. The
 * mode is fixed at construction, and collect uses it to pick the collector that wraps the
 * downstream for each collection. Mode 0 uses ActiveWalletCollector, which classifies every
 * emitted list and forwards exactly one state for it.
 */
package com.cytadex.app.payment

import app.ticketing.PrioritizedItem
import com.cytadex.app.mot.model.MotActivation
import com.cytadex.data.tripplan.preferences.`DefaultTripPlanUserPreferencesRepository$special$$inlined$map$1$2`
import com.cytadex.feature.payment.viewmodel.ActiveWalletState
import com.cytadex.ticketing.ticket.Ticket
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Mode 0 maps active wallet items to an [ActiveWalletState]; any other mode maps trip plan preferences. */
internal class ModeFlow(
    private val upstream: Flow<List<PrioritizedItem>>,
    private val mode: Int,
) : Flow<ActiveWalletState> {

    override suspend fun collect(collector: FlowCollector<ActiveWalletState>) {
        when (mode) {
            0 -> upstream.collect(ActiveWalletCollector(collector))
            else -> upstream.collect(`DefaultTripPlanUserPreferencesRepository$special$$inlined$map$1$2`(collector))
        }
    }

    private class ActiveWalletCollector(
        private val downstream: FlowCollector<ActiveWalletState>,
    ) : FlowCollector<List<PrioritizedItem>> {

        override suspend fun emit(value: List<PrioritizedItem>) {
            val state = when {
                value.isEmpty() -> ActiveWalletState.None

                // This check comes before the size check, so a single item that is neither a
                // Ticket nor a MotActivation gives MultipleTypes. For example, [Ticket, other]
                // gives MultipleTypes rather than MultipleTickets.
                value.any { it.item !is Ticket && it.item !is MotActivation } -> {
                    ActiveWalletState.MultipleTypes
                }

                // Reached only when every item is a Ticket or a MotActivation, so two such items
                // give MultipleTickets and one gives SingleTicket.
                value.size > 1 -> {
                    ActiveWalletState.MultipleTickets
                }

                else -> ActiveWalletState.SingleTicket
            }
            downstream.emit(state)
        }
    }
}
