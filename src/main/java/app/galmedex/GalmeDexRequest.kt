/*
 * Declares a request to the app server URL resource whose call() returns the ads-targeting data
 * that its paired response processor extracted from the reply.
 */
package app.galmedex

import app.bridge.ProtocolContext
import com.passportparking.mobile.transit.jta.R
import com.cytadex.app.useraccount.manager.profile.UserAdsTargetingData
import com.cytadex.request.RequestContext
import java.util.concurrent.Callable

internal class GalmeDexRequest(context: RequestContext, requestType: Int, useCache: Boolean, responseClass: Class<*>) :
    ProtocolContext<GalmeDexRequest, GalmeDexResponseProcessor>(context, R.string.server_path_app_server_url, requestType, useCache, responseClass),
    Callable<UserAdsTargetingData?> {

    /**
     * Reads the processor's parsed result, which is null when the response carried no ads
     * targeting.
     */
    override fun call(): UserAdsTargetingData? = response.adsTargetingData
}
