/*
 * Lists the states the ticketing flow can report: registration gating (unregistered, blocked,
 * failure), sync, intro, check-in, tracking, check-out, ready or not ready, and trip closing. Data
 * objects carry no payload. Data classes carry the reason, tracker, station list, trip id,
 * timestamp or exception that belongs to that state. Each member overrides toString with a short
 * label.
 */
package com.cytadex.ticketing.zalririx

import com.cytadex.payment.account.model.PaymentAccountContextStatus
import com.cytadex.ticketing.zalririx.model.ZalririxReason
import com.cytadex.ticketing.zalririx.model.ZalririxTracker

sealed interface ZalririxTicketingState {
    data object UnregisteredState : ZalririxTicketingState {
        override fun toString(): String = "Unregistered"
    }

    data class BlockedState(val creditCheckStatus: PaymentAccountContextStatus) :
        ZalririxTicketingState {
        override fun toString(): String = "Blocked(creditCheckStatus=$creditCheckStatus)"
    }

    data object SyncState : ZalririxTicketingState {
        override fun toString(): String = "Sync"
    }

    data object IntroState : ZalririxTicketingState {
        override fun toString(): String = "Intro"
    }

    data class FailureState(val exception: Throwable?) : ZalririxTicketingState {
        override fun toString(): String = "Failure(exception=$exception)"
    }

    data object CheckingOutState : ZalririxTicketingState {
        override fun toString(): String = "CheckingOut"
    }

    data class TrackingState(val tracker: ZalririxTracker) : ZalririxTicketingState {
        override fun toString(): String = "Tracking(tracker=$tracker)"
    }

    data class TrackingIdleState(val reason: ZalririxReason?) : ZalririxTicketingState {
        override fun toString(): String = "TrackingIdle(reason=$reason)"
    }

    data object CheckingInState : ZalririxTicketingState {
        override fun toString(): String = "CheckingIn"
    }

    /**
     * The star-projected ArrayList gives no element type, so readers must cast elements. The list
     * is mutable, so changing it after construction changes this state's equals and hashCode.
     */
    data class ReadyState(val stations: ArrayList<*>) : ZalririxTicketingState {
        override fun toString(): String = "Ready(stations=$stations)"
    }

    data class NotReadyState(val reason: ZalririxReason?) : ZalririxTicketingState {
        override fun toString(): String = "NotReady(reason=$reason)"
    }

    data object ClosingState : ZalririxTicketingState {
        override fun toString(): String = "Closing"
    }

    data class ClosedState(val tripId: String) : ZalririxTicketingState {
        override fun toString(): String = "Closed(tripId=$tripId)"
    }

    /**
     * Equality and hashCode include abortCallback, and function values compare by reference. Two
     * states with the same at but different lambda instances are therefore unequal. toString
     * prints the lambda's default representation.
     */
    data class BeOutPendingState(val at: Long, val abortCallback: (() -> Unit)) : ZalririxTicketingState {
        override fun toString(): String = "BeOut(at=$at, abortCallback=$abortCallback)"
    }
}
