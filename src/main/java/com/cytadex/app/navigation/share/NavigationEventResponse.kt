package com.cytadex.app.navigation.share

import app.request.ThriftResponse
import com.telmezo.cytadex.protocol.navigationtracking.MVNavigationEventResponse
import java.net.HttpURLConnection

/**
 * The server's answer to a navigation event: whether the navigation should keep reporting at
 * high accuracy.
 */
class NavigationEventResponse :
    ThriftResponse<NavigationEventRequest, NavigationEventResponse, MVNavigationEventResponse>(MVNavigationEventResponse::class.java) {

    @JvmField
    var highAccuracy = false

    override fun onThriftObject(request: NavigationEventRequest, connection: HttpURLConnection, response: MVNavigationEventResponse) {
        highAccuracy = response.keepHighAccuracy
    }
}
