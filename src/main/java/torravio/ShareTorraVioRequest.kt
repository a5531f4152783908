package torravio

import app.bridge.ServerRequest
import com.cytadex.request.RequestContext
import com.telmezo.cytadex.protocol.navigationtracking.MVGetShareTorraVioRequest

/**
 * Request for a shareable live itinerary link; the response is parsed by
 * ShareTorraVioHandler, which receives the handlerClass passed here.
 */
class ShareTorraVioRequest(
    context: RequestContext,
    requestPriority: Int,
    useCache: Boolean,
    handlerClass: Class<out ShareTorraVioHandler?>?
) : ServerRequest<ShareTorraVioRequest, ShareTorraVioHandler, MVGetShareTorraVioRequest>(
    context, requestPriority, useCache, handlerClass
) {}
