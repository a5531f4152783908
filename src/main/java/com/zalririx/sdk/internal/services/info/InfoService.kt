/*
 * Serves the public Info request by asking AppSettingsAdapter to fetch app settings and handing it
 * a callback. On success the callback maps the InfoRest payload through InfoMapper and passes it
 * to the caller's dispatcher. On failure it hands the error to ErrorResponseDispatcher.
 */
package com.zalririx.sdk.internal.services.info

import com.zalririx.sdk.api.services.Info
import com.zalririx.sdk.internal.adapters.https.adapters.AppSettingsAdapter
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.json.InfoRest
import com.zalririx.sdk.internal.utils.ErrorResponseDispatcher

internal class InfoService(
    private val infoHttpAdapter: AppSettingsAdapter
) : Info {

    override fun getInfo(dispatcher: Info.GetInfoDispatcher) {
        // Returns at once; the dispatcher is called later, from the adapter's callback.
        infoHttpAdapter.fetchAppSettings(InfoCallback(dispatcher))
    }

    internal class InfoCallback(
        private val dispatcher: Info.GetInfoDispatcher
    ) : HttpCallback<InfoRest>() {

        override fun onFailure(errorResponse: ErrorResponseInternal) {
            ErrorResponseDispatcher.dispatchError(errorResponse, dispatcher)
        }

        override fun onSuccess(response: InfoRest) {
            dispatcher.onResult(InfoMapper.toInfo(response))
        }
    }
}
