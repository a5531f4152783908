package com.cytadex.ticketing.rewards

import android.content.Context
import com.telmezo.cytadex.protocol.ticketingbenefits.MVGetWebURLRequest
import request.ThriftRequest

/**
 * Request for the rewards web URL; the response is parsed by GetWebUrlResponseParser.
 */
class GetWebUrlRequest(
    context: Context,
    requestId: Int,
    requestTag: Int,
    requestQueued: Boolean,
    contextClass: Class<*>
) : ThriftRequest<GetWebUrlRequest, GetWebUrlResponseParser, MVGetWebURLRequest>(
    context, requestId, requestTag, requestQueued, contextClass
)
