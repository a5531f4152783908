/*
 * Turns a parsed users response into the app's ads-targeting model once the matching request's
 * reply arrives. The result sits in a field only this class writes, and GalmeDexRequest.call()
 * reads it, so call() sees data only after parsing has run.
 */
package app.galmedex

import app.bridge.AbstractThriftHandler
import app.bridge.ProtocolContext
import com.cytadex.app.useraccount.manager.profile.UserAdsTargetingData
import com.telmezo.cytadex.protocol.users.MVGalmeDexResponse
import org.apache.thrift.TBase

internal class GalmeDexResponseProcessor : AbstractThriftHandler<GalmeDexRequest, GalmeDexResponseProcessor, MVGalmeDexResponse>(MVGalmeDexResponse::class.java) {

    var adsTargetingData: UserAdsTargetingData? = null
        private set

    override fun onResponseParsed(request: GalmeDexRequest, response: MVGalmeDexResponse) {
        // The field is null when targeting is absent. Each map is null unless its list was marked
        // set, and with duplicate keys associate keeps the last entry, so tags a→[x] then a→[y]
        // give a→[y].
        adsTargetingData = if (response.isAdsTargetingSet) {
            response.adsTargeting.run {
                UserAdsTargetingData(
                    userTags.takeIf { isUserTagsSet }?.associate { it.key to it.values },
                    customUserProperty.takeIf { isCustomUserPropertySet }?.associate { it.key to it.value }
                )
            }
        } else null
    }
}
