package com.cytadex.app.navigation.share

import app.bridge.ServerRequest
import com.cytadex.request.RequestContext
import com.telmezo.cytadex.protocol.navigationtracking.MVNavigationEventRequest

/**
 * Sends one navigation event of a shared navigation to the app server; the body is set by the
 * caller before execute.
 */
class NavigationEventRequest(
    context: RequestContext,
    apiPath: Int,
    hasBody: Boolean,
    responseType: Class<*>
) : ServerRequest<NavigationEventRequest, NavigationEventResponse, MVNavigationEventRequest>(
    context, apiPath, hasBody, responseType
)
