package payment

import app.bridge.AbstractThriftHandler
import app.bridge.ServerRequest
import app.resources7.StringIds
import com.cytadex.payment.gateway.clearanceprovider.ClearanceProviderGatewayToken
import com.cytadex.payment.gateway.PaymentGatewayToken
import com.cytadex.payment.gateway.cash.CashGatewayToken
import com.cytadex.payment.gateway.googlepay.GooglePayGatewayToken
import com.cytadex.payment.gateway.paymentmethod.PaymentMethodGatewayToken
import com.cytadex.request.RequestContext
import com.telmezo.cytadex.protocol.payments.MVCashPaymentData
import com.telmezo.cytadex.protocol.payments.MVClearanceProviderPaymentData
import com.telmezo.cytadex.protocol.payments.MVGooglePayPaymentData
import com.telmezo.cytadex.protocol.payments.MVPaymentProvider
import com.telmezo.cytadex.protocol.payments.MVPaymentTokenRequest
import com.telmezo.cytadex.protocol.payments.MVPaymentTokenResponse
import app.payment.EnumConverters

/**
 * Asks the secured app server (api_path_external_token) for the token that pays a web purchase's
 * order with what the payment gateway gave (a card, cash, a clearance provider or Google Pay); the
 * page of the purchase gets the answer's JSON token.
 */
class PaymentTokenRequest(requestContext: RequestContext, orderId: String, token: PaymentGatewayToken) :
    ServerRequest<PaymentTokenRequest, PaymentTokenRequest.Response, MVPaymentTokenRequest>(
        requestContext, StringIds.server_path_app_server_secured_url, StringIds.api_path_external_token, true, Response::class.java
    ) {

    init {
        protocolRequest = MVPaymentTokenRequest(orderId, token.accept(ProviderOf, null))
    }

    /** The gateway's token as the server's payment provider (an account action's payment step sends it too). */
    internal object ProviderOf : PaymentGatewayToken.Visitor<Any?, MVPaymentProvider> {
        override fun visit(token: CashGatewayToken, value: Any?) = MVPaymentProvider.cash(MVCashPaymentData())

        override fun visit(token: ClearanceProviderGatewayToken, value: Any?) = MVPaymentProvider.clearanceProvider(
            MVClearanceProviderPaymentData(EnumConverters.toProtocolClearanceProvider(token.providerType), token.token)
        )

        override fun visit(token: PaymentMethodGatewayToken, value: Any?) =
            MVPaymentProvider.paymentMethod(EnumConverters.toProtocolPaymentMethod(token.paymentMethodId))

        override fun visit(token: GooglePayGatewayToken, value: Any?) = MVPaymentProvider.googlePay(MVGooglePayPaymentData(token.token))
    }

    class Response : AbstractThriftHandler<PaymentTokenRequest, Response, MVPaymentTokenResponse>(MVPaymentTokenResponse::class.java) {
        lateinit var jsonToken: String

        override fun onResponseParsed(request: PaymentTokenRequest, result: MVPaymentTokenResponse) {
            jsonToken = result.jsonToken
        }
    }
}
