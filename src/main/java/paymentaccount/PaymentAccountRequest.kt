package paymentaccount

import app.bridge.ServerRequest
import com.cytadex.request.RequestContext
import com.telmezo.cytadex.protocol.paymentaccount.MVAccountFlowStepCompletedRequest

/**
 * A request of an account action flow to the app's server: a finished step
 * (api_path_account_action_step_completed), its body set by the step.
 */
class PaymentAccountRequest(
    requestContext: RequestContext,
    serverPathResId: Int,
    apiPathResId: Int,
    secure: Boolean,
    responseClass: Class<*>,
) : ServerRequest<PaymentAccountRequest, PaymentAccountResponse, MVAccountFlowStepCompletedRequest>(
    requestContext, serverPathResId, apiPathResId, secure, responseClass
)
