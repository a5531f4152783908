/*
 * Posts a user-attribute change to the app server: the base class gets the secured server path,
 * the API path, a body flag and the response class, and this class marks the body as JSON and
 * writes it in UTF-8.
 */
package brazerequests

import app.bridge.ProtocolContext
import brazeattributes.BrazeUserAttributesRequest
import com.cytadex.request.RequestContext
import com.passportparking.mobile.transit.jta.R
import org.json.JSONObject
import java.io.BufferedOutputStream
import java.net.HttpURLConnection

/**
 * Posts a [BrazeUserAttributesRequest] to the app server's secured address as a JSON object
 * (reason, brazeUniqueId and, when known, oldBrazeUniqueId).
 */
class BrazeRequest(
    requestContext: RequestContext,
    val request: BrazeUserAttributesRequest,
) : ProtocolContext<BrazeRequest, BrazeResponse>(
    requestContext,
    R.string.server_path_app_server_secured_url,
    R.string.api_path_braze_update_user_attributes,
    true,
    BrazeResponse::class.java,
) {

    override fun prepareConnection(connection: HttpURLConnection) {
        super.prepareConnection(connection)
        connection.setRequestProperty("Content-Type", "application/json")
    }

    override fun writeBody(connection: HttpURLConnection, os: BufferedOutputStream) {
        val json = JSONObject()
            .put("reason", request.reason.name)
            .put("brazeUniqueId", request.brazeUniqueId)
        // The old id is added only when non-null, so a first id sends just reason and
        // brazeUniqueId; the reason goes as its enum constant name.
        request.oldBrazeUniqueId?.let { json.put("oldBrazeUniqueId", it) }
        os.write(json.toString().toByteArray(Charsets.UTF_8))
    }
}
