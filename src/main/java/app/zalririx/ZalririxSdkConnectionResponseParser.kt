/*
 * Turns the MVZalririxSdkConnectionResponse that ThriftResponse passes to onThriftObject into a
 * ZalririxSdkConnectionInfo, which callers then read from connectionInfo.
 */
package app.zalririx

import com.telmezo.cytadex.protocol.zalririx.MVZalririxSdkConnectionResponse
import app.request.ThriftResponse
import java.net.HttpURLConnection

class ZalririxSdkConnectionResponseParser :
    ThriftResponse<ZalririxSdkConnectionRequest, ZalririxSdkConnectionResponseParser, MVZalririxSdkConnectionResponse>(
        MVZalririxSdkConnectionResponse::class.java) {

    /**
     * Stays null until onThriftObject runs, and only this class can set it.
     */
    var connectionInfo: ZalririxSdkConnectionInfo? = null
        private set

    /**
     * Copies the Thrift connection fields one to one into ZalririxSdkConnectionInfo.
     */
    override fun onThriftObject(request: ZalririxSdkConnectionRequest, connection: HttpURLConnection, response: MVZalririxSdkConnectionResponse) {
        // Each call replaces any earlier connectionInfo with a new object.
        val sdkConnectionInfo = response.sdkConnectionInfo
        connectionInfo = ZalririxSdkConnectionInfo(sdkConnectionInfo.appDomain, sdkConnectionInfo.appName, sdkConnectionInfo.clientId, sdkConnectionInfo.apiBaseUrl, sdkConnectionInfo.idpHint)
    }
}
