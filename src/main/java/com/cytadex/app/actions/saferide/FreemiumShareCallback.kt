/*
 * Wraps a freemium subscription action so that invoking it requests access through the activity,
 * passing a lambda that calls the fragment's showShareMessage.
 */
package com.cytadex.app.actions.saferide

import com.cytadex.CytadexBaseComponentActivity
import subscription.freemium.FreemiumSubscriptionAction

class FreemiumShareCallback(val activity: CytadexBaseComponentActivity, val fragment: SafeRideButtonFragment) :
    (FreemiumSubscriptionAction) -> Unit {
    override fun invoke(freemium: FreemiumSubscriptionAction) {
        freemium.requestAccess(activity) {
            fragment.showShareMessage()
        }
    }
}
