package com.zalririx.sdk.api.services

import com.zalririx.sdk.api.utils.DispatcherWithApiCall

/**
 * Gives the app's settings published by the server (download page, terms URLs).
 */
interface Info {
    fun getInfo(dispatcher: GetInfoDispatcher)

    interface GetInfoDispatcher : DispatcherWithApiCall {
        fun onResult(result: com.zalririx.sdk.api.domains.Info)
    }
}
