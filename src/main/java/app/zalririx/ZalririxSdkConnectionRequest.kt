/*
 * Sends userTypeId, clientVersion, osTypeId and apiKey as request parameters. They are all added
 * in the constructor, so every request built from this class carries them.
 */
package app.zalririx

import android.content.Context
import app.resources7.StringIds as ZalririxStringResIds
import com.cytadex.commons.request.Request2

/**
 * Requests Zalririx SDK connection info from the secured app server and parses the reply with
 * ZalririxSdkConnectionResponseParser.
 */
class ZalririxSdkConnectionRequest(
    context: Context,
    userTypeId: Int,
    clientVersion: String,
    osTypeId: Int,
    apiKey: String
) : Request2<ZalririxSdkConnectionRequest, ZalririxSdkConnectionResponseParser>(
    context,
    ZalririxStringResIds.server_path_app_server_secured_url,
    ZalririxStringResIds.api_path_zalririx_sdk_connection_info,
    false,
    ZalririxSdkConnectionResponseParser::class.java
) {
    init {
        // addIntParameter takes the value before the name, which is the reverse of addParameter.
        addIntParameter(userTypeId, "userTypeId")
        addParameter("clientVersion", clientVersion)
        addIntParameter(osTypeId, "osTypeId")
        addParameter("apiKey", apiKey)
    }
}
