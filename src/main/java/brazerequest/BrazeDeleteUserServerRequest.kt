package brazerequest

import app.bridge.ServerRequest
import com.cytadex.request.RequestContext
import com.telmezo.cytadex.protocol.braze.MVDeleteUserRequest

/**
 * Sends the Braze user deletion of the recovery (its body an [MVDeleteUserRequest]); paths,
 * security and response class come from the caller.
 */
class BrazeDeleteUserServerRequest(
    context: RequestContext,
    serverPathRes: Int,
    apiPathRes: Int,
    hasBody: Boolean,
    responseClass: Class<BrazeDeleteUserResponse>
) : ServerRequest<BrazeDeleteUserServerRequest, BrazeDeleteUserResponse, MVDeleteUserRequest>(
    context,
    serverPathRes,
    apiPathRes,
    hasBody,
    responseClass
)
