/*
 * Server request typed by its own class, ClaimOfferHandler and MVClaimOfferRequest, passing every
 * constructor argument straight to ServerRequest.
 */
package app.offers.network

import app.bridge.ServerRequest
import com.cytadex.request.RequestContext
import com.telmezo.cytadex.protocol.economy_engine.MVClaimOfferRequest

internal class ClaimOfferServerRequest(context: RequestContext, read: Int, write: Int, execute: Boolean, requestBase: Class<*>)
    : ServerRequest<ClaimOfferServerRequest, ClaimOfferHandler, MVClaimOfferRequest>(context, read, write, execute, requestBase)
