/*
 * Filters part-load callbacks to the part ids in the package's sensitiveDataPartIds and reports
 * matching ones through Logger, tagged with the package type; every other id returns at once.
 */
package com.cytadex.app.subscription.premium.packages

import com.cytadex.commons.appdata.PartLoadCallback
import logging.Logger

class SensitiveDataPartListener(
    private val subscriptionPackage: SubscriptionPackage
) : PartLoadCallback {
    override fun onPartLoaded(failureReason: Any?, partId: String?) {
        // A null partId gets past this check only when the id collection itself contains null.
        if (!subscriptionPackage.sensitiveDataPartIds.contains(partId)) return
        Logger.e(
            TAG,
            "sensitive data part load failure: type=${subscriptionPackage.type}," +
                    " partId=$partId, failureReason=$failureReason"
        )
    }

    override fun onPartFailed(failureReason: Any?, partId: String?) {
        if (!subscriptionPackage.sensitiveDataPartIds.contains(partId)) return
        Logger.i(TAG, "sensitive data part load: type=${subscriptionPackage.type}, partId=$partId")
        // Only this callback also records an event on the package.
        subscriptionPackage.logEvent("data_part_load")
    }

    companion object {
        private const val TAG = "SubscriptionPackage"
    }
}
