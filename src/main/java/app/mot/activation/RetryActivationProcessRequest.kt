/*
 * Builds the logged-in request that retries activation for failed contacts. It is sent to the
 * secured app server on the retry path, and its replies are handled by
 * RetryActivationProcessResponse.
 */
package app.mot.activation

import app.bridge.ServerRequest
import app.core.MetroContext
import com.cytadex.request.RequestContext
import com.passportparking.mobile.transit.jta.R
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBRetryActivationProcessRequest

/**
 * metroContext is kept as a property because the response handler reads it from the request when
 * mapping activations.
 */
class RetryActivationProcessRequest(context: RequestContext, val metroContext: MetroContext, parentPriceReference: String, failedContactsIds: ArrayList<String>)
    : ServerRequest<RetryActivationProcessRequest, RetryActivationProcessResponse, MVPTBRetryActivationProcessRequest>(context,
    R.string.server_path_app_server_secured_url, R.string.api_path_retry_failed_contacts_activations, true,
    RetryActivationProcessResponse::class.java) {

    init {
        protocolRequest = MVPTBRetryActivationProcessRequest(parentPriceReference, failedContactsIds)
    }

}
