/*
 * Shows one child screen at a time for the ticketing state exposed by ZalririxTicketingViewModel,
 * and opens the trip summary when a closed state arrives on the view model's event stream. Each
 * state update becomes a tag, and the child fragment manager is checked for a fragment with that
 * tag. Only when none is found is a new child built with its arguments and swapped into the
 * container under that tag. Analytics events from hosted screens are forwarded to this fragment's
 * flow recorder.
 */
package com.cytadex.ticketing.zalririx

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import analytics.AnalyticsHost
import app.analytics3.AnalyticsEvent
import app.analytics3.AnalyticsRecordable
import app.analytics3.ScreenAnalyticsRecorder
import app.core.BaseLayoutFragment
import logging.Logger2
import app.resources7.AnimResources
import app.resources7.LayoutIds
import app.resources7.ViewIds
import com.cytadex.extension.collectWhenStarted
import com.cytadex.extension.createFlowAnalyticsRecorder
import com.cytadex.ticketing.zalririx.ZalririxTicketingState.BeOutPendingState
import com.cytadex.ticketing.zalririx.ZalririxTicketingState.BlockedState
import com.cytadex.ticketing.zalririx.ZalririxTicketingState.CheckingInState
import com.cytadex.ticketing.zalririx.ZalririxTicketingState.CheckingOutState
import com.cytadex.ticketing.zalririx.ZalririxTicketingState.ClosedState
import com.cytadex.ticketing.zalririx.ZalririxTicketingState.ClosingState
import com.cytadex.ticketing.zalririx.ZalririxTicketingState.FailureState
import com.cytadex.ticketing.zalririx.ZalririxTicketingState.IntroState
import com.cytadex.ticketing.zalririx.ZalririxTicketingState.NotReadyState
import com.cytadex.ticketing.zalririx.ZalririxTicketingState.ReadyState
import com.cytadex.ticketing.zalririx.ZalririxTicketingState.SyncState
import com.cytadex.ticketing.zalririx.ZalririxTicketingState.TrackingIdleState
import com.cytadex.ticketing.zalririx.ZalririxTicketingState.TrackingState
import com.cytadex.ticketing.zalririx.ZalririxTicketingState.UnregisteredState
import com.cytadex.ticketing.zalririx.alert.ZalririxBlockedFragment
import com.cytadex.ticketing.zalririx.alert.ZalririxErrorFragment
import com.cytadex.ticketing.zalririx.beout.ZalririxBeOutFragment
import com.cytadex.ticketing.zalririx.intro.ZalririxUnregisteredFragment
import com.cytadex.ticketing.zalririx.intro.WelcomeFragment
import com.cytadex.ticketing.zalririx.journey.ZalririxJourneyFragment
import com.cytadex.ticketing.zalririx.model.ZalririxReason
import com.cytadex.ticketing.trips.TicketingTripSummaryActivity

/**
 * Hosts the Zalririx screens, switching the child fragment according to the ticketing state.
 */
class ZalririxFragment : BaseLayoutFragment(LayoutIds.zalririx_fragment),
    AnalyticsRecordable, AnalyticsHost {

    /**
     * Analytics for this screen are recorded through a flow recorder created for ZalririxFlowKeyProvider.
     */
    override val analyticsRecorder: ScreenAnalyticsRecorder = createFlowAnalyticsRecorder(ZalririxFlowKeyProvider)

    /** The events of the screens it hosts (they report to their first analytics host) go to its recorder. */
    override fun addEvent(event: AnalyticsEvent) = analyticsRecorder.addEvent(event)

    /**
     * Scoped to this fragment, so both collectors below read the same instance and it outlives
     * configuration changes.
     */
    private val viewModel: ZalririxTicketingViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // One-off events are handled apart from the state stream: only ClosedState reacts here,
        // starting TicketingTripSummaryActivity with its tripId under the "tripId" extra, and
        // every other event is ignored.
        viewModel.events.collectWhenStarted(viewLifecycleOwner) {
            when (it) {
                is ZalririxTicketingState.ClosedState -> {
                    val intent = Intent(requireContext(), TicketingTripSummaryActivity::class.java)
                    intent.putExtra("tripId", it.tripId)
                    startActivity(intent)
                }
                else -> Unit
            }
        }

        viewModel.state.collectWhenStarted(viewLifecycleOwner) {
            // The tag decides whether the screen changes. Ready, Tracking, CheckingIn,
            // CheckingOut, Closed and Closing all map to "journey", so moving between them keeps
            // the same journey fragment. Blocked, NotReady and TrackingIdle append the hash code
            // of their payload: a NotReadyState whose reason hashes to 42 gives "not_ready_42". A
            // reason with a different hash then yields a new tag and a fresh screen, while an
            // equal hash leaves the current one alone.
            val tag = when (it) {
                is IntroState -> FRAGMENT_INTRO
                is UnregisteredState -> FRAGMENT_UNREGISTERED
                is BlockedState -> "$FRAGMENT_BLOCKED_PREFIX${it.creditCheckStatus.hashCode()}"
                is SyncState -> FRAGMENT_SYNC
                is NotReadyState -> "$FRAGMENT_NOT_READY_PREFIX${it.reason.hashCode()}"
                is ReadyState -> FRAGMENT_JOURNEY
                is TrackingState -> FRAGMENT_JOURNEY
                is CheckingInState -> FRAGMENT_JOURNEY
                is CheckingOutState -> FRAGMENT_JOURNEY
                is BeOutPendingState -> FRAGMENT_BE_OUT
                is ClosedState -> FRAGMENT_JOURNEY
                is ClosingState -> FRAGMENT_JOURNEY
                is FailureState -> FRAGMENT_FAILURE
                is TrackingIdleState -> "$FRAGMENT_TRACKING_IDLE_PREFIX${it.reason.hashCode()}"
            }

            // A fragment already registered under this tag means the screen is current, so the
            // update stops here without logging or rebuilding anything.
            when (childFragmentManager.findFragmentByTag(tag)) {
                // If fragment is already on screen - do nothing
                null -> {}
                else -> return@collectWhenStarted
            }

            Logger2.log(TAG, "updateUi: tag=$tag")

            // Reached only for a tag not yet present; each branch builds the screen and packs the
            // state data it needs into its arguments.
            val fragment: Fragment = when (it) {
                is IntroState -> WelcomeFragment()
                is BlockedState -> ZalririxBlockedFragment().apply {
                    arguments = Bundle(1).apply { putParcelable("creditCheckStatus", it.creditCheckStatus) }
                }
                is UnregisteredState -> ZalririxUnregisteredFragment()
                is NotReadyState -> ZalririxErrorFragment().apply {
                    arguments = Bundle(1).apply { putParcelable("reason", it.reason) }
                }
                is SyncState -> ZalririxLoadingFragment().apply {
                    // ZalririxLoadingFragment reads these two keys as the values for its title and
                    // message; both are given 0 here.
                    arguments = Bundle(2).apply { putInt(ZalririxLoadingFragment.ARG_TITLE, 0); putInt(ZalririxLoadingFragment.ARG_MESSAGE, 0) }
                }
                is BeOutPendingState -> ZalririxBeOutFragment().apply {
                    // The be-out screen receives the state's at value as a Long under "timerEnd".
                    arguments = Bundle(1).apply{ putLong("timerEnd", it.at) }
                }
                is ReadyState -> ZalririxJourneyFragment()
                is TrackingState -> ZalririxJourneyFragment()
                is CheckingInState -> ZalririxJourneyFragment()
                is CheckingOutState -> ZalririxJourneyFragment()
                is ClosedState -> ZalririxJourneyFragment()
                is ClosingState -> ZalririxJourneyFragment()
                is FailureState -> ZalririxErrorFragment().apply {
                    // FailureState carries no reason of its own, so the shared error screen is
                    // given ZalririxReason.GeneralReason, while NotReady and TrackingIdle pass
                    // their own reason.
                    arguments = Bundle(1).apply { putParcelable("reason", ZalririxReason.GeneralReason) }
                }
                is TrackingIdleState -> ZalririxErrorFragment().apply {
                    arguments = Bundle(1).apply { putParcelable("reason", it.reason) }
                }
            }

            // Replaces whatever child occupies fragment_container and registers the new one under
            // the tag, which is what the lookup above finds on later updates. The fade animations
            // apply to enter and exit, and the two zeros leave pop transitions unanimated.
            childFragmentManager
                .beginTransaction()
                .setCustomAnimations(AnimResources.fade_in, AnimResources.fade_out, 0, 0)
                .replace(ViewIds.fragment_container, fragment, tag)
                .commit()
        }
    }

    /**
     * The PREFIX tags are joined with a payload hash code; the others are used as they are.
     */
    private companion object {
        const val TAG = "ZalririxFragment"
        const val FRAGMENT_INTRO = "intro"
        const val FRAGMENT_BLOCKED_PREFIX = "blocked_"
        const val FRAGMENT_UNREGISTERED = "unregistered"
        const val FRAGMENT_NOT_READY_PREFIX = "not_ready_"
        const val FRAGMENT_SYNC = "sync"
        const val FRAGMENT_JOURNEY = "journey"
        const val FRAGMENT_BE_OUT = "be_out"
        const val FRAGMENT_TRACKING_IDLE_PREFIX = "tracking_idle_"
        const val FRAGMENT_FAILURE = "failure"
    }
}
