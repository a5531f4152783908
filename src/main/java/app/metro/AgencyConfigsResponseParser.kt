/*
 * Decodes the agency-configuration Thrift response into TransitAgencyConfig objects keyed by
 * agency server id, parsing each one with the request's metro context.
 */
package app.metro

import app.request.ThriftResponse
import app.transit.config.TransitAgencyConfig
import com.cytadex.network.model.ServerId
import com.telmezo.cytadex.protocol.gtfs.MVAgencyConfigurationResponse
import java.net.HttpURLConnection

/** A response handler for [AgencyConfigsRequest] */
class AgencyConfigsResponseParser :
    ThriftResponse<AgencyConfigsRequest, AgencyConfigsResponseParser, MVAgencyConfigurationResponse>(
        MVAgencyConfigurationResponse::class.java
    ) {
    /**
     * This is set only in onThriftObject. Reading it before a response is handled throws
     * UninitializedPropertyAccessException.
     */
    lateinit var metroAgencyConfigs: LinkedHashMap<ServerId, TransitAgencyConfig>

    override fun onThriftObject(
        request: AgencyConfigsRequest,
        connection: HttpURLConnection,
        response: MVAgencyConfigurationResponse
    ) {
        // The LinkedHashMap keeps the response order. If two configs share a server id, the later
        // value replaces the earlier one but keeps the first one's position.
        metroAgencyConfigs = response.agencyConfigs
            .asSequence()
            .map { TransitAgencyConfig.parseFromThrift(it, request.metroContext) }
            .associateByTo(LinkedHashMap()) { it.transitAgency.serverId }
    }
}
