package paymentaccount

import app.bridge.ApiResponseParser

/**
 * The server's answer to a finished account action step: the protocol describes no body for it, so
 * its success alone is read.
 */
class PaymentAccountResponse : ApiResponseParser<PaymentAccountRequest, PaymentAccountResponse>()
