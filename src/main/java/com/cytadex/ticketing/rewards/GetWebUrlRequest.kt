/*
 * Declares the server request that fetches the rewards web URL; it passes the path ids, encryption
 * flag and GetWebUrlResponseParser class unchanged to ServerRequest, with the context converted by
 * getRequestContext.
 */
package com.cytadex.ticketing.rewards

import android.content.Context
import app.bridge.ServerRequest
import com.cytadex.extension.getRequestContext
import com.telmezo.cytadex.protocol.ticketingbenefits.MVGetWebURLRequest

class GetWebUrlRequest(
    context: Context,
    serverPathId: Int,
    apiPathId: Int,
    isEncrypted: Boolean,
    responseParser: Class<GetWebUrlResponseParser>
) : ServerRequest<GetWebUrlRequest, GetWebUrlResponseParser, MVGetWebURLRequest>(
    context.getRequestContext(), serverPathId, apiPathId, isEncrypted, responseParser
)
