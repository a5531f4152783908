/*
 * Serves as a one-argument callback that either writes contentDescription into the semantics
 * receiver it is given or passes it with a BrazeUser to AddToSubscriptionGroupStep.a, with the
 * branch fixed by type at construction.
 */
package com.cytadex.feature.tripplan.preferences

import com.braze.BrazeUser
import com.braze.ui.actions.brazeactions.steps.AddToSubscriptionGroupStep

// Types 0-2 set the semantics content description; any other type adds the Braze user to a subscription group.
class ContentDescriptionLambda(val contentDescription: String, val type: Int) : Function1<Any?, Any?> {
    /**
     * p1 is cast without a check, so a receiver of the wrong type throws ClassCastException. The
     * semantics branches return Unit and the else branch returns the step's result.
     */
    override fun invoke(p1: Any?): Any? {
        when (type) {
            0 -> {
                val semantics = p1 as androidx.compose.ui.semantics.b0_2
                androidx.compose.ui.semantics.z_2.e(semantics, contentDescription)
                return Unit
            }
            1 -> {
                val semantics = p1 as androidx.compose.ui.semantics.b0_2
                androidx.compose.ui.semantics.z_2.e(semantics, contentDescription)
                return Unit
            }
            2 -> {
                val semantics = p1 as androidx.compose.ui.semantics.b0_2
                androidx.compose.ui.semantics.z_2.e(semantics, contentDescription)
                return Unit
            }
            else -> return AddToSubscriptionGroupStep.a(contentDescription, p1 as BrazeUser)
        }
    }
}
