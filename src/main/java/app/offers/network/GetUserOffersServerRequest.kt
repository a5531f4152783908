/*
 * Server request typed by its own class, OffersHandler and MVGetUserOffersRequest, passing every
 * constructor argument straight to ServerRequest.
 */
package app.offers.network

import app.bridge.ServerRequest
import com.cytadex.request.RequestContext
import com.telmezo.cytadex.protocol.economy_engine.MVGetUserOffersRequest

internal class GetUserOffersServerRequest(context: RequestContext, read: Int, write: Int, execute: Boolean, requestBase: Class<*>)
    : ServerRequest<GetUserOffersServerRequest, OffersHandler, MVGetUserOffersRequest>(context, read, write, execute, requestBase)
