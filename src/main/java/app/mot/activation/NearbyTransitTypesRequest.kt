/*
 * Declares the request type whose replies are handled by NearbyTransitTypesResponse; the URL and
 * path resources, the login requirement and the response class all come from the caller.
 */
package app.mot.activation

import app.bridge.ServerRequest
import com.cytadex.request.RequestContext
import com.telmezo.cytadex.protocol.ptb.activations.MVPtbGetNearByTransitTypesRequest

class NearbyTransitTypesRequest(context: RequestContext, requestUrlResId: Int, requestPathResId: Int, requiresLogin: Boolean, responseClass: Class<NearbyTransitTypesResponse>):
    ServerRequest<NearbyTransitTypesRequest, NearbyTransitTypesResponse, MVPtbGetNearByTransitTypesRequest>(context, requestUrlResId, requestPathResId, requiresLogin, responseClass)
