package brazerequest

import app.request.ThriftResponse
import com.telmezo.cytadex.protocol.braze.MVDeleteUserResponse
import java.net.HttpURLConnection

/**
 * The server's answer to the Braze user deletion: whether the user needs the recovery, null when
 * the server leaves it unset.
 */
class BrazeDeleteUserResponse :
    ThriftResponse<BrazeDeleteUserServerRequest, BrazeDeleteUserResponse, MVDeleteUserResponse>(MVDeleteUserResponse::class.java) {

    var needsRecovery: Boolean? = null

    override fun onThriftObject(request: BrazeDeleteUserServerRequest, connection: HttpURLConnection, response: MVDeleteUserResponse) {
        needsRecovery = if (response.isSetNeedsRecovery) response.needsRecovery else null
    }
}
