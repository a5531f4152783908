/*
 * Turns each compatibility result into one of three outcomes. A result that maps to a warning is
 * only added to the warnings and stops there. A result with no not-ready reason removes
 * EXPIRED_CLIENT from a not-ready state that holds it. Any other result adds its reason to the
 * not-ready reasons. Reason sets are always copied before they are changed, so the current state's
 * set stays untouched until the state manager swaps it.
 */
package com.zalririx.sdk.internal.services.tracking.journey.dependencies

import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason
import com.zalririx.sdk.internal.adapters.json.CompatibilityRest
import com.zalririx.sdk.internal.adapters.json.toWarning
import com.zalririx.sdk.internal.services.compatibility.CompatibilityService
import com.zalririx.sdk.internal.services.tracking.journey.state.AbstractJourneyState as JourneyState
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateManager
import com.zalririx.sdk.internal.services.tracking.journey.state.NotReadyState

import java.util.EnumSet

internal class CompatibilityListener(
    private val journeyStateManager: JourneyStateManager,
    private val warningManager: JourneyWarnings
) : CompatibilityService.CompatibilityListener {
    override fun onCompatibilityChanged(compatibilityRest: CompatibilityRest) {
        val state = journeyStateManager.currentState()
        val warning = compatibilityRest.toWarning()
        val notReadyReason = compatibilityRest.toNotReadyReason()

        if (warning != null) {
            warningManager.addWarnings(setOf(warning))
            return
        } else if (notReadyReason == null) {
            // The reason that compatibility sets is removed, so a not-ready state that held it is
            // re-evaluated.
            val notReadyReasons = EnumSet.of(NotReadyReason.EXPIRED_CLIENT)
            updateNotReadyReasons(state, compatibilityRest, notReadyReasons)
        } else {
            // State value 2 is the not-ready state that carries its reasons.
            when (state.value) {
                // States 1 and 3 move to not ready with just this one reason.
                1, 3 -> {
                    journeyStateManager.goToNotReady(notReadyReason)
                }

                2 -> {
                    // The set is cloned so the current state's set is not changed before
                    // goToNotReady compares it with the new reasons.
                    val notReadyReasons = (state as NotReadyState).allowedStates.clone()
                    // add returns false when the reason is already present, so a repeated
                    // compatibility result causes no new transition.
                    if (notReadyReasons.add(notReadyReason)) {
                        journeyStateManager.goToNotReady(notReadyReasons)
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Example: a not-ready state with {EXPIRED_CLIENT, CONNECTIVITY} becomes {CONNECTIVITY} and
     * stays not ready. A state with only {EXPIRED_CLIENT} becomes empty, so readiness is evaluated
     * again.
     */
    private fun updateNotReadyReasons(
        state: JourneyState,
        rest: CompatibilityRest,
        set: EnumSet<NotReadyReason>
    ) {
        // Only state 2 keeps a reason set; in every other state this does nothing.
        if (state.value == 2) {
            val notReadyReasons = getNotReadyReasons(state)
            // removeAll returns false when none of the given reasons were present, and then
            // nothing changes.
            if (notReadyReasons.removeAll(set)) {
                // Any reason the result now yields is added back before the emptiness check.
                rest.toNotReadyReason()?.let { notReadyReasons.add(it) }
                if (notReadyReasons.isEmpty()) {
                    journeyStateManager.evaluateReadiness()
                } else {
                    journeyStateManager.goToNotReady(notReadyReasons)
                }
            }
        }
    }

    /**
     * The state's reasons are copied into a fresh EnumSet so the callers can remove and add
     * entries freely.
     */
    private fun getNotReadyReasons(state: JourneyState): EnumSet<NotReadyReason> {
        val notReadyIssues = EnumSet.noneOf(NotReadyReason::class.java)
        notReadyIssues.addAll((state as NotReadyState).allowedStates)
        return notReadyIssues
    }
}
