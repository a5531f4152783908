/*
 * Builds a request for the metro's agency configurations from the CDN server path, sending the
 * metro id as metroAreaId. The response is handled by AgencyConfigsResponseParser.
 */
package app.metro

import android.content.Context
import app.core.MetroContext
import com.cytadex.commons.request.Request2
import com.passportparking.mobile.transit.jta.R

/**
 * A request for obtaining the configurations for all the agencies.
 */
class AgencyConfigsRequest(context: Context, val metroContext: MetroContext) :
    Request2<AgencyConfigsRequest, AgencyConfigsResponseParser>(
        context,
        R.string.server_path_cdn_server_url,
        R.string.api_path_get_metro_agencies_config_request_path,
        false,
        AgencyConfigsResponseParser::class.java
    ) {
    init {
        // metroContext is kept as a property because the parser reads it from the request.
        addParameter("metroAreaId", metroContext.metroInfo.metroId.toString())
    }
}
