/*
 * Finds out whether the server supports this client version, fetching app settings only until a
 * usable answer is cached. reload either replays a cached result to the single listener or asks
 * AppSettingsAdapter for it, then stores the outcome and notifies. An UNSUPPORTED answer is also
 * pushed to the state machine before the listener hears it.
 */
package com.zalririx.sdk.internal.services.compatibility

import com.zalririx.sdk.internal.adapters.https.adapters.AppSettingsAdapter
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.json.CompatibilityRest
import com.zalririx.sdk.internal.adapters.json.InfoRest
import com.zalririx.sdk.internal.services.compatibility.CompatibilityService.CompatibilityListener
import com.zalririx.sdk.internal.stateMachine.domains.StateMachineEvent

internal class CompatibilityChecker(
        private val infoHttpAdapter: AppSettingsAdapter,
        private val stateChangeEventListener: (StateMachineEvent) -> Unit
) : CompatibilityService {

    /**
     * Only one listener is kept, and addListener replaces any earlier one. With none set, results
     * are only cached.
     */
    var callback: CompatibilityListener? = null
        private set

    private var compatibility: CompatibilityRest = CompatibilityRest.UNKNOWN

    override fun getCompatibility(): CompatibilityRest = compatibility

    override fun addListener(receiveCallback: CompatibilityListener) {
        callback = receiveCallback
    }

    override fun reload() {
        // Only UNKNOWN and ERROR trigger a network request. A failed call or a missing
        // clientCompatibility is therefore retried on the next reload, while any other value is
        // served from cache.
        if (compatibility != CompatibilityRest.UNKNOWN && compatibility != CompatibilityRest.ERROR) {
            callback?.onCompatibilityChanged(compatibility)
            return
        }

        infoHttpAdapter.fetchAppSettings(object: HttpCallback<InfoRest>() {
            override fun onSuccess(response: InfoRest) {
                compatibility = response.clientCompatibility ?: CompatibilityRest.ERROR
                if (compatibility == CompatibilityRest.UNSUPPORTED) {
                    stateChangeEventListener(StateMachineEvent.UnsupportedClientVersionEvent)
                }
                callback?.onCompatibilityChanged(compatibility)
            }

            override fun onFailure(errorResponse: ErrorResponseInternal) {
                compatibility = CompatibilityRest.ERROR
                callback?.onCompatibilityChanged(compatibility)
            }
        })
    }
}
